/*
 * Wires an MaApplyActivity's view fields to the views found by id under a root view, and sends
 * clicks on the back, confirm and reject views to the activity's one onClick through debouncing
 * listeners. The constructor looks up each required view, stores it on the target and keeps the
 * three clickable views in its own fields. A later unbind nulls the target's fields and detaches
 * those listeners, and a second unbind throws.
 */
package com.org.weiyilewen.module.ma;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MaApplyActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled. Set to null in unbind, which is how a repeated unbind is
     * detected.
     */
    private MaApplyActivity target;

    /**
     * Held only so unbind can remove the listener from the back view.
     */
    private View view7f0a0592;
    /**
     * Held only so unbind can remove the listener from the reject view.
     */
    private View view7f0a0e8d;
    /**
     * Held only so unbind can remove the listener from the confirm view.
     */
    private View view7f0a0d60;

    /**
     * Binds against the activity window's decor view, so the content layout must already be set or
     * the required lookups throw.
     */
    public MaApplyActivity_ViewBinding(MaApplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MaApplyActivity_ViewBinding(final MaApplyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view7f0a0592 = view;
        // Only this view and the confirm and reject views get listeners, and they all reach the
        // same onClick, so the activity must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rv_orgs = Utils.findRequiredViewAsType(source, R.id.rv_orgs, "field 'rv_orgs'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        view7f0a0d60 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tv_reject' and method 'onClick'");
        target.tv_reject = Utils.castView(view, R.id.tv_reject, "field 'tv_reject'", TextView.class);
        view7f0a0e8d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
        target.ll_oper = Utils.findRequiredViewAsType(source, R.id.ll_oper, "field 'll_oper'", LinearLayout.class);
        target.tv_apply_info = Utils.findRequiredViewAsType(source, R.id.tv_apply_info, "field 'tv_apply_info'", TextView.class);
        target.tv_top_title = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    }

    @Override
    public void unbind() {
        MaApplyActivity target = this.target;
        // target is cleared just below, so only the first call gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.iv_icon = null;
        target.tv_name = null;
        target.rv_orgs = null;
        target.tv_confirm = null;
        target.tv_reject = null;
        target.tv_result = null;
        target.ll_oper = null;
        target.tv_apply_info = null;
        target.tv_top_title = null;

        // Removing the listeners stops these views from keeping the anonymous listeners, and
        // through them the activity, alive.
        view7f0a0592.setOnClickListener(null);
        view7f0a0592 = null;
        view7f0a0d60.setOnClickListener(null);
        view7f0a0d60 = null;
        view7f0a0e8d.setOnClickListener(null);
        view7f0a0e8d = null;
    }
}
