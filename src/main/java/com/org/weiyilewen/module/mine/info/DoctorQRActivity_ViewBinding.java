/*
 * Connects DoctorQRActivity's bound fields and click handler to views in its layout, and undoes
 * that link on unbind. The constructor looks up each required view by id and assigns it to the
 * activity field. For tv_load_error, iv_qr_code, iv_back and rl_share it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick. References to those four clickable
 * views are kept so unbind can remove their listeners.
 */
package com.org.weiyilewen.module.mine.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class DoctorQRActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind relies on null to detect a second call.
     */
    private DoctorQRActivity target;

    /**
     * Each is set once in the constructor and cleared in unbind: view7f0a0e19 holds tv_load_error,
     * view7f0a0623 iv_qr_code, view7f0a0592 iv_back and view7f0a0a1f rl_share.
     */
    private View view7f0a0623;
    private View view7f0a0592;
    private View view7f0a0a1f;
    private View view7f0a0e19;

    public DoctorQRActivity_ViewBinding(DoctorQRActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole activity
        // window; it should run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public DoctorQRActivity_ViewBinding(final DoctorQRActivity target, View source) {
        this.target = target;

        View view;
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.ll_doctor_info = Utils.findRequiredViewAsType(source, R.id.ll_doctor_info, "field 'll_doctor_info'", LinearLayout.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_doctor_error = Utils.findRequiredViewAsType(source, R.id.tv_doctor_error, "field 'tv_doctor_error'", TextView.class);
        target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
        // tv_load_error is both a field and a click target, so it is found as a plain View, cast
        // to TextView for the field, and kept in view7f0a0e19 for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_load_error, "field 'tv_load_error' and method 'onClick'");
        target.tv_load_error = Utils.castView(view, R.id.tv_load_error, "field 'tv_load_error'", TextView.class);
        view7f0a0e19 = view;
        // Each listener passes the clicked view to target.onClick, which switches on its id; the
        // activity's own AntiShake check runs on top of this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'iv_qr_code' and method 'onClick'");
        target.iv_qr_code = Utils.castView(view, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
        view7f0a0623 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_join = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tv_join'", TextView.class);
        // iv_back and rl_share have no field in the activity; they are looked up only to attach
        // their click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0a0592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
        view7f0a0a1f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DoctorQRActivity target = this.target;
        // A second unbind throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.ll_content = null;
        target.ll_doctor_info = null;
        target.iv_head = null;
        target.tv_user_name = null;
        target.tv_title = null;
        target.tv_doctor_error = null;
        target.tv_hospital = null;
        target.tv_load_error = null;
        target.iv_qr_code = null;
        target.tv_join = null;

        // Removing the listeners also drops the references they hold to target.
        view7f0a0e19.setOnClickListener(null);
        view7f0a0e19 = null;
        view7f0a0623.setOnClickListener(null);
        view7f0a0623 = null;
        view7f0a0592.setOnClickListener(null);
        view7f0a0592 = null;
        view7f0a0a1f.setOnClickListener(null);
        view7f0a0a1f = null;
    }
}
