/*
 * Binds every view this detail screen uses from a root view into the activity's fields, and clears
 * them again in unbind. Each lookup is required and typed, so a missing id or a view of the wrong
 * class fails at construction time rather than later on first use. Once bound, a second unbind is
 * rejected instead of being ignored.
 */
package com.org.weiyilewen.module.caserecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CaseDetailShowActivity_ViewBinding implements Unbinder {
  private CaseDetailShowActivity target;

  /**
   * Uses the window's decor view as the root, so the activity must already have set its content
   * view; otherwise none of the ids can be found.
   */
  public CaseDetailShowActivity_ViewBinding(CaseDetailShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string passed with each id is only used to name the field in the error raised when a view
   * is missing or has the wrong type.
   */
  public CaseDetailShowActivity_ViewBinding(CaseDetailShowActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_patient_name = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tv_patient_name'", TextView.class);
    target.tv_visit_tiem = Utils.findRequiredViewAsType(source, R.id.tv_visit_tiem, "field 'tv_visit_tiem'", TextView.class);
    target.tv_illness_name = Utils.findRequiredViewAsType(source, R.id.tv_illness_name, "field 'tv_illness_name'", TextView.class);
    target.tv_chief_complaint = Utils.findRequiredViewAsType(source, R.id.tv_chief_complaint, "field 'tv_chief_complaint'", TextView.class);
    target.tv_present_illness = Utils.findRequiredViewAsType(source, R.id.tv_present_illness, "field 'tv_present_illness'", TextView.class);
    target.tv_past_illness = Utils.findRequiredViewAsType(source, R.id.tv_past_illness, "field 'tv_past_illness'", TextView.class);
    target.tv_medication_name = Utils.findRequiredViewAsType(source, R.id.tv_medication_name, "field 'tv_medication_name'", TextView.class);
    target.tv_height_name = Utils.findRequiredViewAsType(source, R.id.tv_height_name, "field 'tv_height_name'", TextView.class);
    target.tv_weight_name = Utils.findRequiredViewAsType(source, R.id.tv_weight_name, "field 'tv_weight_name'", TextView.class);
    target.tv_remark_illness = Utils.findRequiredViewAsType(source, R.id.tv_remark_illness, "field 'tv_remark_illness'", TextView.class);
    // This line binds a plain View with no type check, so any view class with this id is accepted.
    target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
    target.rl_imgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rl_imgs'", RecyclerView.class);
    target.tv_work_certificate_photo = Utils.findRequiredViewAsType(source, R.id.tv_work_certificate_photo, "field 'tv_work_certificate_photo'", TextView.class);
    target.illness_name = Utils.findRequiredViewAsType(source, R.id.illness_name, "field 'illness_name'", TextView.class);
    target.visit_time = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'visit_time'", TextView.class);
    target.medication_name = Utils.findRequiredViewAsType(source, R.id.medication_name, "field 'medication_name'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second call sees null
    // and throws instead of nulling fields twice.
    CaseDetailShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity's views be released after the screen is destroyed,
    // even if the activity object itself lingers.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.tv_patient_name = null;
    target.tv_visit_tiem = null;
    target.tv_illness_name = null;
    target.tv_chief_complaint = null;
    target.tv_present_illness = null;
    target.tv_past_illness = null;
    target.tv_medication_name = null;
    target.tv_height_name = null;
    target.tv_weight_name = null;
    target.tv_remark_illness = null;
    target.v_line = null;
    target.rl_imgs = null;
    target.tv_work_certificate_photo = null;
    target.illness_name = null;
    target.visit_time = null;
    target.medication_name = null;
  }
}
