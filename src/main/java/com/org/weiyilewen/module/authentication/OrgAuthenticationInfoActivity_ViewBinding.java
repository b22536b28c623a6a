/*
 * Connects each view field of OrgAuthenticationInfoActivity to its view in the layout by resource
 * id, and later releases those references. The constructor looks up every field's view under a
 * root view and fails as soon as a required id is missing or has another type. unbind nulls the
 * same fields. The one-argument constructor needs the activity's content view already set, since
 * all lookups run at construction.
 */
package com.org.weiyilewen.module.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class OrgAuthenticationInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; the null value is what marks the bindings as cleared.
   */
  private OrgAuthenticationInfoActivity target;

  public OrgAuthenticationInfoActivity_ViewBinding(OrgAuthenticationInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity layout must be inflated
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public OrgAuthenticationInfoActivity_ViewBinding(OrgAuthenticationInfoActivity target,
      View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing or the view has
    // the wrong type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.et_org_id_name = Utils.findRequiredViewAsType(source, R.id.et_org_id_name, "field 'et_org_id_name'", TextView.class);
    target.et_org_id_desc = Utils.findRequiredViewAsType(source, R.id.et_org_id_desc, "field 'et_org_id_desc'", TextView.class);
    target.iv_org_icon = Utils.findRequiredViewAsType(source, R.id.iv_org_icon, "field 'iv_org_icon'", ImageView.class);
    target.tv_select_org_area = Utils.findRequiredViewAsType(source, R.id.tv_select_org_area, "field 'tv_select_org_area'", TextView.class);
    target.et_org_name = Utils.findRequiredViewAsType(source, R.id.et_org_name, "field 'et_org_name'", TextView.class);
    target.iv_org_pics = Utils.findRequiredViewAsType(source, R.id.iv_org_pics, "field 'iv_org_pics'", ImageView.class);
    target.tv_select_org_city = Utils.findRequiredViewAsType(source, R.id.tv_select_org_city, "field 'tv_select_org_city'", TextView.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", TextView.class);
    target.et_identity_num = Utils.findRequiredViewAsType(source, R.id.et_identity_num, "field 'et_identity_num'", TextView.class);
    target.iv_identity_photo = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo, "field 'iv_identity_photo'", ImageView.class);
    target.et_org_oper_email = Utils.findRequiredViewAsType(source, R.id.et_org_oper_email, "field 'et_org_oper_email'", TextView.class);
    target.ll_reviewing = Utils.findRequiredViewAsType(source, R.id.ll_reviewing, "field 'll_reviewing'", LinearLayout.class);
    target.tv_publish_time_reviewing = Utils.findRequiredViewAsType(source, R.id.tv_publish_time_reviewing, "field 'tv_publish_time_reviewing'", TextView.class);
  }

  @Override
  public void unbind() {
    OrgAuthenticationInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound in the constructor. Using any of them after this gives a
    // NullPointerException.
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
    target.ll_reviewing = null;
    target.tv_publish_time_reviewing = null;
  }
}
