/*
 * Fills the view fields of CaseDetailEditActivity and later releases them, as a butterknife
 * Unbinder. A binding searches a view tree, finds each field's view by resource id and casts it to
 * the field's widget type. unbind() then clears every field once, and a second call throws.
 */
package com.org.weiyilewen.module.caserecord;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CaseDetailEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind() to mark the binding as
   * cleared.
   */
  private CaseDetailEditActivity target;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's layout can be
   * found; the content view must already be set.
   */
  public CaseDetailEditActivity_ViewBinding(CaseDetailEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: butterknife's Utils throws if the id is absent from source or if the
   * view has another type, and the quoted field name appears in that error. No lookup depends on
   * another, so their order does not matter.
   */
  public CaseDetailEditActivity_ViewBinding(CaseDetailEditActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_save_case = Utils.findRequiredViewAsType(source, R.id.tv_save_case, "field 'tv_save_case'", TextView.class);
    target.tv_work_certificate_photo = Utils.findRequiredViewAsType(source, R.id.tv_work_certificate_photo, "field 'tv_work_certificate_photo'", TextView.class);
    target.illness_name = Utils.findRequiredViewAsType(source, R.id.illness_name, "field 'illness_name'", TextView.class);
    target.visit_time = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'visit_time'", TextView.class);
    target.medication_name = Utils.findRequiredViewAsType(source, R.id.medication_name, "field 'medication_name'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_visit_time = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'tv_visit_time'", TextView.class);
    // Editable inputs for the record's text fields, bound after the TextView labels above.
    target.et_illness_name = Utils.findRequiredViewAsType(source, R.id.et_illness_name, "field 'et_illness_name'", EditText.class);
    target.et_chief_complaint = Utils.findRequiredViewAsType(source, R.id.et_chief_complaint, "field 'et_chief_complaint'", EditText.class);
    target.et_present_illness = Utils.findRequiredViewAsType(source, R.id.et_present_illness, "field 'et_present_illness'", EditText.class);
    target.et_past_illness = Utils.findRequiredViewAsType(source, R.id.et_past_illness, "field 'et_past_illness'", EditText.class);
    target.et_medication_name = Utils.findRequiredViewAsType(source, R.id.et_medication_name, "field 'et_medication_name'", EditText.class);
    target.et_height_name = Utils.findRequiredViewAsType(source, R.id.et_height_name, "field 'et_height_name'", EditText.class);
    target.et_weight_name = Utils.findRequiredViewAsType(source, R.id.et_weight_name, "field 'et_weight_name'", EditText.class);
    target.et_remark_illness = Utils.findRequiredViewAsType(source, R.id.et_remark_illness, "field 'et_remark_illness'", EditText.class);
    target.rl_imgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rl_imgs'", RecyclerView.class);
    // Only the references to the scan and sound icons are bound here; no click handling is
    // attached.
    target.iv_scan_name = Utils.findRequiredViewAsType(source, R.id.iv_scan_name, "field 'iv_scan_name'", ImageView.class);
    target.iv_scan_complaint = Utils.findRequiredViewAsType(source, R.id.iv_scan_complaint, "field 'iv_scan_complaint'", ImageView.class);
    target.iv_scan_illness = Utils.findRequiredViewAsType(source, R.id.iv_scan_illness, "field 'iv_scan_illness'", ImageView.class);
    target.iv_scan_past = Utils.findRequiredViewAsType(source, R.id.iv_scan_past, "field 'iv_scan_past'", ImageView.class);
    target.iv_sound_illness = Utils.findRequiredViewAsType(source, R.id.iv_sound_illness, "field 'iv_sound_illness'", ImageView.class);
    target.iv_sound_remark = Utils.findRequiredViewAsType(source, R.id.iv_sound_remark, "field 'iv_sound_remark'", ImageView.class);
    // The CardView and ImageView under the loading ids are bound like the other fields.
    target.cv_loading = Utils.findRequiredViewAsType(source, R.id.cv_loading, "field 'cv_loading'", CardView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
  }

  /**
   * Releases the bindings exactly once: target is read into a local, and the field is cleared
   * before the views are nulled.
   */
  @Override
  public void unbind() {
    CaseDetailEditActivity target = this.target;
    // A second unbind() finds target null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, and any use of them
    // afterwards throws NullPointerException. This list must match the lookups in the constructor.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.tv_save_case = null;
    target.tv_work_certificate_photo = null;
    target.illness_name = null;
    target.visit_time = null;
    target.medication_name = null;
    target.tv_patient_name = null;
    target.tv_visit_time = null;
    target.et_illness_name = null;
    target.et_chief_complaint = null;
    target.et_present_illness = null;
    target.et_past_illness = null;
    target.et_medication_name = null;
    target.et_height_name = null;
    target.et_weight_name = null;
    target.et_remark_illness = null;
    target.rl_imgs = null;
    target.iv_scan_name = null;
    target.iv_scan_complaint = null;
    target.iv_scan_illness = null;
    target.iv_scan_past = null;
    target.iv_sound_illness = null;
    target.iv_sound_remark = null;
    target.cv_loading = null;
    target.iv_loading = null;
  }
}
