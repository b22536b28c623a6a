/*
 * Binds NoticeActivity's title, pull-to-refresh, list, toolbar and right-button fields to views
 * found under a root view. It routes clicks on the right button and the back button to the
 * activity's onClick through debouncing listeners. unbind nulls those fields and detaches both
 * listeners. It may run only once per binding, because a second call throws.
 */
package com.org.weiyilewen.module.message.notice;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    private View view7f0902a3;
    private View view7f0901c1;

    public NoticeActivity_ViewBinding(NoticeActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
        target.rv_notice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rv_notice'", RecyclerView.class);
        target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
        // tv_right is both a bound field and a click target. One lookup serves both, and castView
        // checks that the view is a TextView before the field is assigned.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        // Stored so unbind can detach the listener from this view.
        view7f0902a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button only takes clicks and is not stored in any activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0901c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NoticeActivity target = this.target;
        // A second unbind reaches this throw, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.sl_pull = null;
        target.rv_notice = null;
        target.fl_toolbar = null;
        target.tv_right = null;

        // Clears both listeners, so the views no longer hold the activity through the anonymous
        // listeners.
        view7f0902a3.setOnClickListener(null);
        view7f0902a3 = null;
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
    }
}
