/*
 * Connects CommunitySelectActivity's annotated fields and click handler to views from its layout
 * through ButterKnife's helpers. The constructor looks up each view by id, casts it into the
 * matching field, and routes clicks on the all tab, the joined tab and the back icon to the
 * activity's onClick. unbind reverses this once: it nulls the fields, removes the three click
 * listeners and drops the target.
 */
package com.org.weiyilewen.module.home.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CommunitySelectActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already gone.
     */
    private CommunitySelectActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View tvAllView;
    private View tvJoinedView;
    private View ivBackView;

    public CommunitySelectActivity_ViewBinding(CommunitySelectActivity target) {
        // The one-argument form searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public CommunitySelectActivity_ViewBinding(final CommunitySelectActivity target, View source) {
        this.target = target;

        target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
        target.rv_community = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rv_community'", RecyclerView.class);

        View view;
        // One lookup serves both the tv_all field and its click listener; the description string
        // names both uses in the error raised when the id is not found.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
        target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
        tvAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_joined, "field 'tv_joined' and method 'onClick'");
        target.tv_joined = Utils.castView(view, R.id.tv_joined, "field 'tv_joined'", TextView.class);
        tvJoinedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The back icon has no field, so only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        CommunitySelectActivity target = this.target;
        // A second call fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sl_pull = null;
        target.rv_community = null;
        target.tv_all = null;
        target.tv_joined = null;
        target.tabs = null;
        target.tv_title = null;

        // Removing the listeners keeps the views from holding on to the activity after unbinding.
        tvAllView.setOnClickListener(null);
        tvAllView = null;
        tvJoinedView.setOnClickListener(null);
        tvJoinedView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
