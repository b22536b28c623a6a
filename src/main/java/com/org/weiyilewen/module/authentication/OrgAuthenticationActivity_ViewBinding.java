/*
 * Binds views from the activity's layout into its fields and clears them again, in the form
 * ButterKnife's Unbinder interface expects. The one-argument constructor uses the window's decor
 * view as the lookup root. The two-argument constructor finds each id under the given view with
 * Utils.findRequiredViewAsType, which fails when a view is absent or has the wrong type. unbind
 * nulls every field the constructor set and may be called only once per binding.
 */
package com.org.weiyilewen.module.authentication;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.EnglishChineseEditText;
import com.org.weiyilewen.views.NumEnglishEditText;

public class OrgAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind relies on null to detect a repeated call.
   */
  private OrgAuthenticationActivity target;

  public OrgAuthenticationActivity_ViewBinding(OrgAuthenticationActivity target) {
    // Looks views up across the whole window hierarchy, so it must run after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public OrgAuthenticationActivity_ViewBinding(OrgAuthenticationActivity target, View source) {
    this.target = target;

    // Each assignment writes straight into the activity's field, so those fields cannot be
    // private. The quoted field name is used in the error message when the view is missing.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.et_org_id_name = Utils.findRequiredViewAsType(source, R.id.et_org_id_name, "field 'et_org_id_name'", EnglishChineseEditText.class);
    target.et_org_id_desc = Utils.findRequiredViewAsType(source, R.id.et_org_id_desc, "field 'et_org_id_desc'", EditText.class);
    target.iv_org_icon = Utils.findRequiredViewAsType(source, R.id.iv_org_icon, "field 'iv_org_icon'", ImageView.class);
    target.tv_select_org_area = Utils.findRequiredViewAsType(source, R.id.tv_select_org_area, "field 'tv_select_org_area'", TextView.class);
    target.et_org_name = Utils.findRequiredViewAsType(source, R.id.et_org_name, "field 'et_org_name'", EnglishChineseEditText.class);
    target.iv_org_pics = Utils.findRequiredViewAsType(source, R.id.iv_org_pics, "field 'iv_org_pics'", ImageView.class);
    target.tv_select_org_city = Utils.findRequiredViewAsType(source, R.id.tv_select_org_city, "field 'tv_select_org_city'", TextView.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EnglishChineseEditText.class);
    target.et_identity_num = Utils.findRequiredViewAsType(source, R.id.et_identity_num, "field 'et_identity_num'", NumEnglishEditText.class);
    target.iv_identity_photo = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo, "field 'iv_identity_photo'", ImageView.class);
    target.et_org_oper_email = Utils.findRequiredViewAsType(source, R.id.et_org_oper_email, "field 'et_org_oper_email'", EditText.class);
    target.iv_org_icon_del = Utils.findRequiredViewAsType(source, R.id.iv_org_icon_del, "field 'iv_org_icon_del'", ImageView.class);
    target.iv_org_pics_del = Utils.findRequiredViewAsType(source, R.id.iv_org_pics_del, "field 'iv_org_pics_del'", ImageView.class);
    target.error_message = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'error_message'", TextView.class);
    target.ll_revoke = Utils.findRequiredViewAsType(source, R.id.ll_revoke, "field 'll_revoke'", LinearLayout.class);
    target.tv_revoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
    target.ck_privacy_policy = Utils.findRequiredViewAsType(source, R.id.ck_privacy_policy, "field 'ck_privacy_policy'", CheckBox.class);
    target.tv_org_policy = Utils.findRequiredViewAsType(source, R.id.tv_org_policy, "field 'tv_org_policy'", TextView.class);
  }

  @Override
  public void unbind() {
    OrgAuthenticationActivity target = this.target;
    // A second unbind throws IllegalStateException instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds a reference to the activity.
    this.target = null;

    // Every view field assigned in the constructor is nulled here, so the activity keeps no view
    // references after unbinding; a field added there must be cleared here too.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.et_org_id_name = null;
    target.et_org_id_desc = null;
    target.iv_org_icon = null;
    target.tv_select_org_area = null;
    target.et_org_name = null;
    target.iv_org_pics = null;
    target.tv_select_org_city = null;
    target.et_real_name = null;
    target.et_identity_num = null;
    target.iv_identity_photo = null;
    target.et_org_oper_email = null;
    target.iv_org_icon_del = null;
    target.iv_org_pics_del = null;
    target.error_message = null;
    target.ll_revoke = null;
    target.tv_revoke = null;
    target.ck_privacy_policy = null;
    target.tv_org_policy = null;
  }
}
