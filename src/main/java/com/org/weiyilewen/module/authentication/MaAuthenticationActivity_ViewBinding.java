/*
 * Connects the views of MaAuthenticationActivity's layout to its fields: the constructor looks up
 * each id under a root view, checks it against the field's type and assigns it, and unbind clears
 * the same fields. Each lookup uses ButterKnife's required form, so an id missing from the layout,
 * or a view of another class, fails during binding with the quoted field description in the error.
 * The binding keeps the target until unbind and refuses a second unbind.
 */
package com.org.weiyilewen.module.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.EnglishChineseEditText;
import com.org.weiyilewen.views.NumEnglishEditText;

public class MaAuthenticationActivity_ViewBinding implements Unbinder {
  private MaAuthenticationActivity target;

  /**
   * With no root given, the lookups search the window's decor view, so the activity's layout must
   * already be set when this runs.
   */
  public MaAuthenticationActivity_ViewBinding(MaAuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id below must exist under source. The binding stores the target so that unbind can later
   * clear the same activity.
   */
  public MaAuthenticationActivity_ViewBinding(MaAuthenticationActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // These two fields use the app's own EditText subclasses, so the layout must declare exactly
    // those classes or the typed lookup fails.
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EnglishChineseEditText.class);
    target.et_identity_num = Utils.findRequiredViewAsType(source, R.id.et_identity_num, "field 'et_identity_num'", NumEnglishEditText.class);
    target.iv_identity_photo = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo, "field 'iv_identity_photo'", ImageView.class);
    target.iv_identity_photo_back = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo_back, "field 'iv_identity_photo_back'", ImageView.class);
    target.rl_imgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rl_imgs'", RecyclerView.class);
    target.error_message = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'error_message'", TextView.class);
    target.ll_revoke = Utils.findRequiredViewAsType(source, R.id.ll_revoke, "field 'll_revoke'", LinearLayout.class);
    target.tv_revoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    target.rl_hospital = Utils.findRequiredViewAsType(source, R.id.rl_hospital, "field 'rl_hospital'", RelativeLayout.class);
    target.rl_certificate = Utils.findRequiredViewAsType(source, R.id.rl_certificate, "field 'rl_certificate'", RelativeLayout.class);
    target.tv_select_main_hospital = Utils.findRequiredViewAsType(source, R.id.tv_select_main_hospital, "field 'tv_select_main_hospital'", TextView.class);
    target.certificate = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'certificate'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", LinearLayout.class);
    // The two divider fields are bound as plain View, with no cast, so any view class in the
    // layout is accepted for them.
    target.time_line = Utils.findRequiredView(source, R.id.time_line, "field 'time_line'");
    target.certificate_line = Utils.findRequiredView(source, R.id.certificate_line, "field 'certificate_line'");
    target.certificate_value = Utils.findRequiredViewAsType(source, R.id.certificate_value, "field 'certificate_value'", TextView.class);
    target.time_value = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'time_value'", TextView.class);
    target.certificate_key = Utils.findRequiredViewAsType(source, R.id.certificate_key, "field 'certificate_key'", TextView.class);
  }

  @Override
  public void unbind() {
    MaAuthenticationActivity target = this.target;
    // Clearing is allowed once; a second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which is what lets a repeated call
    // be detected by the check above.
    this.target = null;

    // Every field bound in the constructor is set back to null here, so the activity holds no
    // views after unbinding. A field added to the constructor needs a matching line here.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.et_real_name = null;
    target.et_identity_num = null;
    target.iv_identity_photo = null;
    target.iv_identity_photo_back = null;
    target.rl_imgs = null;
    target.error_message = null;
    target.ll_revoke = null;
    target.tv_revoke = null;
    target.et_reason = null;
    target.rl_hospital = null;
    target.rl_certificate = null;
    target.tv_select_main_hospital = null;
    target.certificate = null;
    target.time = null;
    target.time_line = null;
    target.certificate_line = null;
    target.certificate_value = null;
    target.time_value = null;
    target.certificate_key = null;
  }
}
