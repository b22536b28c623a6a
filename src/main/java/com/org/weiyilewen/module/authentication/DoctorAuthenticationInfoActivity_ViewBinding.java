/*
 * Connects DoctorAuthenticationInfoActivity's fifteen view fields to its layout on construction
 * and clears them on unbind, under ButterKnife's Unbinder scheme. The one-argument constructor
 * searches the activity's whole window; the two-argument one searches any supplied root. Bind once
 * after the layout is set and unbind once; the held target also marks whether the bindings are
 * still live.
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

public class DoctorAuthenticationInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind.
     */
    private DoctorAuthenticationInfoActivity target;

    public DoctorAuthenticationInfoActivity_ViewBinding(DoctorAuthenticationInfoActivity target) {
        // The content view must be set first, because ids are resolved under the decor view right
        // away.
        this(target, target.getWindow().getDecorView());
    }

    public DoctorAuthenticationInfoActivity_ViewBinding(DoctorAuthenticationInfoActivity target, View source) {
        this.target = target;

        // Every field is required. ButterKnife throws an IllegalStateException naming the quoted
        // field if the id is missing under source or the view is not of the stated class, so the
        // layout must contain all fifteen ids.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        // These ids differ from the editing screen's binding: name, ID number and code are plain
        // TextViews, and ll_reviewing with tv_publish_time_reviewing takes the place of the revoke
        // views.
        target.real_name = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'real_name'", TextView.class);
        target.identity_num = Utils.findRequiredViewAsType(source, R.id.identity_num, "field 'identity_num'", TextView.class);
        target.occupation_code = Utils.findRequiredViewAsType(source, R.id.occupation_code, "field 'occupation_code'", TextView.class);
        target.iv_identity_photo = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo, "field 'iv_identity_photo'", ImageView.class);
        target.iv_identity_photo_back = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo_back, "field 'iv_identity_photo_back'", ImageView.class);
        target.tv_select_main_hospital = Utils.findRequiredViewAsType(source, R.id.tv_select_main_hospital, "field 'tv_select_main_hospital'", TextView.class);
        target.tv_select_assistant_hospital = Utils.findRequiredViewAsType(source, R.id.tv_select_assistant_hospital, "field 'tv_select_assistant_hospital'", TextView.class);
        target.tv_select_administrative_office = Utils.findRequiredViewAsType(source, R.id.tv_select_administrative_office, "field 'tv_select_administrative_office'", TextView.class);
        target.tv_select_occupation_name = Utils.findRequiredViewAsType(source, R.id.tv_select_occupation_name, "field 'tv_select_occupation_name'", TextView.class);
        target.rl_imgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rl_imgs'", RecyclerView.class);
        target.ll_reviewing = Utils.findRequiredViewAsType(source, R.id.ll_reviewing, "field 'll_reviewing'", LinearLayout.class);
        target.tv_publish_time_reviewing = Utils.findRequiredViewAsType(source, R.id.tv_publish_time_reviewing, "field 'tv_publish_time_reviewing'", TextView.class);
    }

    @Override
    public void unbind() {
        DoctorAuthenticationInfoActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference leaves the activity holding none of the old view tree.
        target.iv_back = null;
        target.tv_title = null;
        target.tv_right = null;
        target.real_name = null;
        target.identity_num = null;
        target.occupation_code = null;
        target.iv_identity_photo = null;
        target.iv_identity_photo_back = null;
        target.tv_select_main_hospital = null;
        target.tv_select_assistant_hospital = null;
        target.tv_select_administrative_office = null;
        target.tv_select_occupation_name = null;
        target.rl_imgs = null;
        target.ll_reviewing = null;
        target.tv_publish_time_reviewing = null;
    }
}
