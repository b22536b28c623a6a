/*
 * Connects SettingActivity to its layout. The constructor looks up each required view by id and
 * stores eight of them in the activity's fields. It also attaches debouncing click listeners to
 * nine views, and all of them forward to the activity's single onClick(View), which must tell them
 * apart by view id. The clicked views are kept in this object so unbind can detach their listeners
 * and clear the activity's fields, and unbind may run only once per binding.
 */
package com.org.weiyilewen.module.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

/**
 * A non-null target marks the binding as live; unbind sets it to null.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * Each of these fields holds a view that received a click listener, so unbind can remove it
     * later. Views that are only assigned to activity fields are not tracked here.
     */
    private View llSignView;
    private View ivBackView;
    private View tvOutLoginView;
    private View llAccountManagementView;
    private View llClearCacheView;
    private View llAgreementView;
    private View llPrivacyView;
    private View llCheckUpdateView;
    private View llInfoPermissionView;

    /**
     * Uses the window's decor view as the search root, so every id below must exist in the
     * activity's content, and the content view must already be set when this runs.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // absent or the view has the wrong type. A layout edit that drops one of these ids
        // therefore fails at bind time.
        target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_clear_cache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tv_clear_cache'", TextView.class);
        target.tv_version_setting = Utils.findRequiredViewAsType(source, R.id.tv_version_setting, "field 'tv_version_setting'", TextView.class);
        target.tv_sign_status = Utils.findRequiredViewAsType(source, R.id.tv_sign_status, "field 'tv_sign_status'", TextView.class);
        target.iv_to_update = Utils.findRequiredViewAsType(source, R.id.iv_to_update, "field 'iv_to_update'", ImageView.class);
        // ll_sign is both a field and a click target. It is found once as a plain View, cast for
        // the field, and kept in llSignView for unbinding.
        View llSign = Utils.findRequiredView(source, R.id.ll_sign, "field 'll_sign' and method 'onClick'");
        target.ll_sign = Utils.castView(llSign, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
        llSignView = llSign;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, so a double tap reaches onClick once. The view is passed through so onClick can
        // switch on its id.
        llSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_check_updates (a field with no listener) and ll_check_update (a click target only,
        // further down) are separate ids.
        target.ll_check_updates = Utils.findRequiredViewAsType(source, R.id.ll_check_updates, "field 'll_check_updates'", LinearLayout.class);
        // From here on the views are click targets only, so the description string names just the
        // method and no activity field receives them.
        View iv_back = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tv_out_login = Utils.findRequiredView(source, R.id.tv_out_login, "method 'onClick'");
        tvOutLoginView = tv_out_login;
        tv_out_login.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View ll_account_management = Utils.findRequiredView(source, R.id.ll_account_management, "method 'onClick'");
        llAccountManagementView = ll_account_management;
        ll_account_management.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View ll_clear_cache = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onClick'");
        llClearCacheView = ll_clear_cache;
        ll_clear_cache.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View ll_agreement = Utils.findRequiredView(source, R.id.ll_agreement, "method 'onClick'");
        llAgreementView = ll_agreement;
        ll_agreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View ll_privacy = Utils.findRequiredView(source, R.id.ll_privacy, "method 'onClick'");
        llPrivacyView = ll_privacy;
        ll_privacy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View ll_check_update = Utils.findRequiredView(source, R.id.ll_check_update, "method 'onClick'");
        llCheckUpdateView = ll_check_update;
        ll_check_update.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View ll_info_permission = Utils.findRequiredView(source, R.id.ll_info_permission, "method 'onClick'");
        llInfoPermissionView = ll_info_permission;
        ll_info_permission.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before nulling the field, so a second unbind call finds null
        // and throws instead of clearing twice.
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to the bound views.
        target.fl_toolbar = null;
        target.tv_title = null;
        target.tv_clear_cache = null;
        target.tv_version_setting = null;
        target.tv_sign_status = null;
        target.iv_to_update = null;
        target.ll_sign = null;
        target.ll_check_updates = null;

        // Each anonymous listener captures target, so leaving one attached would keep the activity
        // reachable through its view. That is why listeners are removed before the references are
        // dropped.
        llSignView.setOnClickListener(null);
        llSignView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvOutLoginView.setOnClickListener(null);
        tvOutLoginView = null;
        llAccountManagementView.setOnClickListener(null);
        llAccountManagementView = null;
        llClearCacheView.setOnClickListener(null);
        llClearCacheView = null;
        llAgreementView.setOnClickListener(null);
        llAgreementView = null;
        llPrivacyView.setOnClickListener(null);
        llPrivacyView = null;
        llCheckUpdateView.setOnClickListener(null);
        llCheckUpdateView = null;
        llInfoPermissionView.setOnClickListener(null);
        llInfoPermissionView = null;
    }

}
