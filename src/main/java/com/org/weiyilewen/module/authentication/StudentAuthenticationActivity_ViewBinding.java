/*
 * Looks up each annotated view of StudentAuthenticationActivity by id under a root view and stores
 * it in the activity's fields; unbind clears them. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails and names the field when a view is missing or has the
 * wrong type.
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
import com.org.weiyilewen.views.EnglishChineseEditText;

public class StudentAuthenticationActivity_ViewBinding implements Unbinder {
    private StudentAuthenticationActivity target;

    /**
     * With only the activity given, the lookup root is the window's decor view.
     */
    public StudentAuthenticationActivity_ViewBinding(StudentAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Keeps the target so unbind can clear the same activity's fields.
     */
    public StudentAuthenticationActivity_ViewBinding(StudentAuthenticationActivity target, View source) {
        this.target = target;

        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EnglishChineseEditText.class);
        target.et_major = Utils.findRequiredViewAsType(source, R.id.et_major, "field 'et_major'", EnglishChineseEditText.class);
        target.rl_work_certificate_photo1 = Utils.findRequiredViewAsType(source, R.id.rl_work_certificate_photo1, "field 'rl_work_certificate_photo1'", RelativeLayout.class);
        target.rl_work_certificate_photo2 = Utils.findRequiredViewAsType(source, R.id.rl_work_certificate_photo2, "field 'rl_work_certificate_photo2'", RelativeLayout.class);
        target.iv_work_certificate_photo1 = Utils.findRequiredViewAsType(source, R.id.iv_work_certificate_photo1, "field 'iv_work_certificate_photo1'", ImageView.class);
        target.iv_work_certificate_photo2 = Utils.findRequiredViewAsType(source, R.id.iv_work_certificate_photo2, "field 'iv_work_certificate_photo2'", ImageView.class);
        target.iv_photo_del1 = Utils.findRequiredViewAsType(source, R.id.iv_photo_del1, "field 'iv_photo_del1'", ImageView.class);
        target.iv_photo_del2 = Utils.findRequiredViewAsType(source, R.id.iv_photo_del2, "field 'iv_photo_del2'", ImageView.class);
        target.ll_revoke = Utils.findRequiredViewAsType(source, R.id.ll_revoke, "field 'll_revoke'", LinearLayout.class);
        target.tv_revoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tv_revoke'", TextView.class);
    }

    @Override
    public void unbind() {
        StudentAuthenticationActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears the reference first, so the fields are nulled once; after this the activity's
        // view fields must not be used.
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_right = null;
        target.et_real_name = null;
        target.et_major = null;
        target.rl_work_certificate_photo1 = null;
        target.rl_work_certificate_photo2 = null;
        target.iv_work_certificate_photo1 = null;
        target.iv_work_certificate_photo2 = null;
        target.iv_photo_del1 = null;
        target.iv_photo_del2 = null;
        target.ll_revoke = null;
        target.tv_revoke = null;
    }
}
