/*
 * Connects DoctorAuthenticationActivity's view fields to the views of its inflated layout and
 * releases them later, following ButterKnife's Unbinder scheme. The constructor looks up sixteen
 * ids under a root view and stores each typed result in the matching activity field. unbind clears
 * those fields again. Calls must come in order: construct once after the layout is set, then call
 * unbind once, because a second call throws.
 */
package com.org.weiyilewen.module.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.EnglishChineseEditText;
import com.org.weiyilewen.views.NumEnglishEditText;

public class DoctorAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while the bindings are live; unbind sets it to null so that a repeated
     * unbind can be detected.
     */
    private DoctorAuthenticationActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * window; the content view must already be set or the required lookups fail.
     */
    public DoctorAuthenticationActivity_ViewBinding(DoctorAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DoctorAuthenticationActivity_ViewBinding(DoctorAuthenticationActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class.
        // ButterKnife throws an IllegalStateException naming the quoted field when the view is
        // absent, so a layout missing any of these ids fails here at bind time.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EnglishChineseEditText.class);
        target.et_identity_num = Utils.findRequiredViewAsType(source, R.id.et_identity_num, "field 'et_identity_num'", NumEnglishEditText.class);
        target.et_occupation_code = Utils.findRequiredViewAsType(source, R.id.et_occupation_code, "field 'et_occupation_code'", EditText.class);
        target.iv_identity_photo = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo, "field 'iv_identity_photo'", ImageView.class);
        target.iv_identity_photo_back = Utils.findRequiredViewAsType(source, R.id.iv_identity_photo_back, "field 'iv_identity_photo_back'", ImageView.class);
        target.tv_select_main_hospital = Utils.findRequiredViewAsType(source, R.id.tv_select_main_hospital, "field 'tv_select_main_hospital'", TextView.class);
        target.tv_select_assistant_hospital = Utils.findRequiredViewAsType(source, R.id.tv_select_assistant_hospital, "field 'tv_select_assistant_hospital'", TextView.class);
        target.tv_select_administrative_office = Utils.findRequiredViewAsType(source, R.id.tv_select_administrative_office, "field 'tv_select_administrative_office'", TextView.class);
        target.tv_select_occupation_name = Utils.findRequiredViewAsType(source, R.id.tv_select_occupation_name, "field 'tv_select_occupation_name'", TextView.class);
        target.rl_imgs = Utils.findRequiredViewAsType(source, R.id.rl_imgs, "field 'rl_imgs'", RecyclerView.class);
        target.error_message = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'error_message'", TextView.class);
        target.ll_revoke = Utils.findRequiredViewAsType(source, R.id.ll_revoke, "field 'll_revoke'", LinearLayout.class);
        target.tv_revoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
    }

    @Override
    public void unbind() {
        DoctorAuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the guard above rejects any later call.
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree once that tree is
        // torn down.
        target.iv_back = null;
        target.tv_title = null;
        target.tv_right = null;
        target.et_real_name = null;
        target.et_identity_num = null;
        target.et_occupation_code = null;
        target.iv_identity_photo = null;
        target.iv_identity_photo_back = null;
        target.tv_select_main_hospital = null;
        target.tv_select_assistant_hospital = null;
        target.tv_select_administrative_office = null;
        target.tv_select_occupation_name = null;
        target.rl_imgs = null;
        target.error_message = null;
        target.ll_revoke = null;
        target.tv_revoke = null;
    }
}
