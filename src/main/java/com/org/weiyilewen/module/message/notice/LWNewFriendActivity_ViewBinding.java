/*
 * Binds LWNewFriendActivity's title, pull-to-refresh, list and toolbar fields to views found under
 * a root view, and sends back-button clicks to the activity's onClick through a debouncing
 * listener. unbind undoes this by nulling the fields and detaching the listener, and it may run
 * only once per binding.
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

public class LWNewFriendActivity_ViewBinding implements Unbinder {
    private LWNewFriendActivity target;

    private View view7f0901c1;

    public LWNewFriendActivity_ViewBinding(LWNewFriendActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public LWNewFriendActivity_ViewBinding(final LWNewFriendActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
        target.rv_notice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rv_notice'", RecyclerView.class);
        target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // Kept so unbind can remove the listener from this exact view.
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
        LWNewFriendActivity target = this.target;
        // A second unbind reaches this throw, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.sl_pull = null;
        target.rv_notice = null;
        target.fl_toolbar = null;

        // Detaching the listener drops the view's reference to the activity held by the anonymous
        // listener.
        view7f0901c1.setOnClickListener(null);
        view7f0901c1 = null;
    }
}
