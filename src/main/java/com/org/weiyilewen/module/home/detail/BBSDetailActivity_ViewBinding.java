/*
 * Wires a BBSDetailActivity to its layout with ButterKnife. The constructor looks up each required
 * view under a source root and stores it in the activity's fields. It also attaches debounced
 * click listeners to four more views, and each of them forwards to the activity's onClick. unbind
 * undoes both steps and may run only once. The four view fields keep the clickable views here,
 * since the activity has no fields for them, so unbind can still reach them to detach their
 * listeners.
 */
package com.org.weiyilewen.module.home.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.org.weiyilewen.R;
import com.org.weiyilewen.views.SlidingTabLayout;

public class BBSDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards is what marks the bindings as cleared.
     */
    private BBSDetailActivity target;

    private View view7f0a0592;
    private View view7f0a03fd;
    private View view7f0a063e;
    private View view7f0a0637;

    public BBSDetailActivity_ViewBinding(BBSDetailActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public BBSDetailActivity_ViewBinding(final BBSDetailActivity target, View source) {
        this.target = target;

        // Every lookup is required: findRequiredViewAsType throws if the id is absent or the view
        // has another type, and the quoted text names the field in that error message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_bbs_title = Utils.findRequiredViewAsType(source, R.id.tv_bbs_title, "field 'tv_bbs_title'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
        target.tv_add_success = Utils.findRequiredViewAsType(source, R.id.tv_add_success, "field 'tv_add_success'", TextView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tv_title_toolbar'", TextView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0a0592 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a quick
        // double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same onClick, so the view passed in is the only
                // thing that tells which one was clicked.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_add, "method 'onClick'");
        view7f0a03fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        view7f0a063e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view7f0a0637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BBSDetailActivity target = this.target;
        // A second call throws instead of doing nothing, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so any later use of
        // them after unbind meets null.
        target.tabLayout = null;
        target.viewPager = null;
        target.iv_icon = null;
        target.tv_bbs_title = null;
        target.tv_num = null;
        target.ll_add = null;
        target.tv_add_success = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.tv_title_toolbar = null;
        target.headLayout = null;

        // Each listener is detached before its view reference is dropped, because each anonymous
        // listener captures target and would otherwise keep the activity reachable from the view.
        view7f0a0592.setOnClickListener(null);
        view7f0a0592 = null;
        view7f0a03fd.setOnClickListener(null);
        view7f0a03fd = null;
        view7f0a063e.setOnClickListener(null);
        view7f0a063e = null;
        view7f0a0637.setOnClickListener(null);
        view7f0a0637 = null;
    }
}
