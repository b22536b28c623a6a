/*
 * Binds the activity's view fields by resource id and clears them again. The one-argument
 * constructor uses the window's decor view as the root. The two-argument constructor looks up
 * every field in the given root. Each lookup fails with an exception naming the field when the
 * view is missing or of the wrong type. unbind nulls the same fields and drops the target, so it
 * can succeed only once.
 */
package com.org.weiyilewen.module.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MaAuthenticationInfoActivity_ViewBinding implements Unbinder {
  /**
   * The target is held only between binding and unbind. A null value here marks the bindings as
   * cleared.
   */
  private MaAuthenticationInfoActivity target;

  public MaAuthenticationInfoActivity_ViewBinding(MaAuthenticationInfoActivity target) {
    // Lookups run at once against the decor view, so the activity's content must already be set
    // when this is called.
    this(target, target.getWindow().getDecorView());
  }

  public MaAuthenticationInfoActivity_ViewBinding(MaAuthenticationInfoActivity target, View source) {
    this.target = target;

    // Each required lookup both finds the view and casts it to the field's type. The error message
    // quotes the field name to point at the failing binding.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.real_name = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'real_name'", TextView.class);
    target.identity_num = Utils.findRequiredViewAsType(source, R.id.identity_num, "field 'identity_num'", TextView.class);
    target.iv_identity_photo = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo, "field 'iv_identity_photo'", ImageView.class);
    target.iv_identity_photo_back = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo_back, "field 'iv_identity_photo_back'", ImageView.class);
    target.rl_imgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rl_imgs'", RecyclerView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.rl_hospital = Utils.findRequiredViewAsType(source, R.id.rl_hospital, "field 'rl_hospital'", LinearLayout.class);
    target.tv_select_main_hospital = Utils.findRequiredViewAsType(source, R.id.tv_select_main_hospital, "field 'tv_select_main_hospital'", TextView.class);
    target.ll_ing = Utils.findRequiredViewAsType(source, R.id.ll_ing, "field 'll_ing'", LinearLayout.class);
    target.tv_ing_left = Utils.findRequiredViewAsType(source, R.id.tv_ing_left, "field 'tv_ing_left'", TextView.class);
    target.certificate = Utils.findRequiredViewAsType(source, R.id.certificate, "field 'certificate'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", LinearLayout.class);
    // The two divider lines are declared as plain View fields, so they are found without a type
    // cast.
    target.time_line = Utils.findRequiredView(source, R.id.time_line, "field 'time_line'");
    target.certificate_line = Utils.findRequiredView(source, R.id.certificate_line, "field 'certificate_line'");
    target.certificate_value = Utils.findRequiredViewAsType(source, R.id.certificate_value, "field 'certificate_value'", TextView.class);
    target.time_value = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'time_value'", TextView.class);
  }

  @Override
  public void unbind() {
    MaAuthenticationInfoActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field stops the activity from holding the view hierarchy after unbinding.
    // These fields must not be touched afterwards.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.real_name = null;
    target.identity_num = null;
    target.iv_identity_photo = null;
    target.iv_identity_photo_back = null;
    target.rl_imgs = null;
    target.tv_reason = null;
    target.rl_hospital = null;
    target.tv_select_main_hospital = null;
    target.ll_ing = null;
    target.tv_ing_left = null;
    target.certificate = null;
    target.time = null;
    target.time_line = null;
    target.certificate_line = null;
    target.certificate_value = null;
    target.time_value = null;
  }
}
