/*
 * Binds the nine annotated view fields of InformationVerificationActivity to views looked up by
 * id, and clears them again when unbound.
 */
package com.org.weiyilewen.module.Informationverification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class InformationVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; null after unbind.
   */
  private InformationVerificationActivity target;

  /**
   * Looks up the views from the activity window's decor view.
   */
  public InformationVerificationActivity_ViewBinding(InformationVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup names its field in the message, so a missing or wrongly typed view fails with that
   * field name.
   */
  public InformationVerificationActivity_ViewBinding(InformationVerificationActivity target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
    target.rl_imgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rl_imgs'", RecyclerView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_identity_photo = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo, "field 'iv_identity_photo'", ImageView.class);
    target.iv_identity_photo_back = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo_back, "field 'iv_identity_photo_back'", ImageView.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", TextView.class);
    target.et_identity_num = Utils.findRequiredViewAsType(source, R.id.et_identity_num, "field 'et_identity_num'", TextView.class);
    target.tv_work_certificate_photo_desc = Utils.findRequiredViewAsType(source, R.id.tv_work_certificate_photo_desc, "field 'tv_work_certificate_photo_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    InformationVerificationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textView = null;
    target.rl_imgs = null;
    target.tv_right = null;
    target.iv_back = null;
    target.iv_identity_photo = null;
    target.iv_identity_photo_back = null;
    target.et_real_name = null;
    target.et_identity_num = null;
    target.tv_work_certificate_photo_desc = null;
  }
}
