/*
 * Wires the activity's view fields to the views in its layout, using ButterKnife's Unbinder
 * contract. The constructor finds each view by id under a root view and stores it in the matching
 * activity field. unbind later sets those fields to null, so the activity no longer holds the
 * views. The binding keeps its target between the two calls and can be unbound only once.
 */
package com.org.weiyilewen.module.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class StudentAuthenticationInfoActivity_ViewBinding implements Unbinder {
  private StudentAuthenticationInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  public StudentAuthenticationInfoActivity_ViewBinding(
      StudentAuthenticationInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentAuthenticationInfoActivity_ViewBinding(
      StudentAuthenticationInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or if the view has another
    // type; the quoted field name appears in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.real_name = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'real_name'", TextView.class);
    target.identity_num = Utils.findRequiredViewAsType(source, R.id.identity_num, "field 'identity_num'", TextView.class);
    target.rl_work_certificate_photo1 = Utils.findRequiredViewAsType(source, R.id.rl_work_certificate_photo1, "field 'rl_work_certificate_photo1'", RelativeLayout.class);
    target.rl_work_certificate_photo2 = Utils.findRequiredViewAsType(source, R.id.rl_work_certificate_photo2, "field 'rl_work_certificate_photo2'", RelativeLayout.class);
    target.iv_work_certificate_photo1 = Utils.findRequiredViewAsType(source, R.id.iv_work_certificate_photo1, "field 'iv_work_certificate_photo1'", ImageView.class);
    target.iv_work_certificate_photo2 = Utils.findRequiredViewAsType(source, R.id.iv_work_certificate_photo2, "field 'iv_work_certificate_photo2'", ImageView.class);
    target.ll_reviewing = Utils.findRequiredViewAsType(source, R.id.ll_reviewing, "field 'll_reviewing'", LinearLayout.class);
    target.tv_publish_time_reviewing = Utils.findRequiredViewAsType(source, R.id.tv_publish_time_reviewing, "field 'tv_publish_time_reviewing'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentAuthenticationInfoActivity target = this.target;
    // A second unbind finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.real_name = null;
    target.identity_num = null;
    target.rl_work_certificate_photo1 = null;
    target.rl_work_certificate_photo2 = null;
    target.iv_work_certificate_photo1 = null;
    target.iv_work_certificate_photo2 = null;
    target.ll_reviewing = null;
    target.tv_publish_time_reviewing = null;
  }
}
