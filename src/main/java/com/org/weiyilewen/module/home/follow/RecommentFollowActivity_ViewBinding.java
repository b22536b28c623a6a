/*
 * Wires RecommentFollowActivity to its views. The constructor finds the toolbar, title, refresh
 * layout and list by id, stores them in the activity's fields, and routes clicks on the back
 * button to the activity's onClick. unbind reverses this by clearing the fields and removing the
 * click listener. It may be called only once, since a second call finds target null and throws.
 */
package com.org.weiyilewen.module.home.follow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class RecommentFollowActivity_ViewBinding implements Unbinder {
    private RecommentFollowActivity target;

    /**
     * Kept so that unbind can detach the listener from the back button.
     */
    private View view7f0a0592;

    public RecommentFollowActivity_ViewBinding(RecommentFollowActivity target) {
        // Binding an activity searches its whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public RecommentFollowActivity_ViewBinding(final RecommentFollowActivity target, View source) {
        this.target = target;

        View view;
        target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
        target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0a0592 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick, which also
        // applies its own AntiShake check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RecommentFollowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_toolbar = null;
        target.tv_title = null;
        target.sl_pull = null;
        target.rv_news = null;

        view7f0a0592.setOnClickListener(null);
        view7f0a0592 = null;
    }
}
