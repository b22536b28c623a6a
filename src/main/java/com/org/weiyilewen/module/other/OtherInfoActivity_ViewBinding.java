/*
 * Wires the profile activity's header, tab and pager fields to views found in its layout, and
 * routes six clickable views to the activity's single onClick handler. The one-argument
 * constructor searches the window's decor view, so the activity's content must already be set when
 * it runs. Each lookup throws if its view is absent. unbind nulls every field, detaches each
 * stored click listener, and may run only once.
 */
package com.org.weiyilewen.module.other;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.org.weiyilewen.R;
import com.org.weiyilewen.views.SlidingTabLayout;

/**
 * One instance binds one activity; target is its only link back and is cleared on unbind.
 */
public class OtherInfoActivity_ViewBinding implements Unbinder {
    private OtherInfoActivity target;

    /**
     * Each clickable view is kept here, whether or not the activity has a field for it, so unbind
     * can remove its listener.
     */
    private View view7f0a0726;
    private View view7f0a09f2;
    private View view7f0a0600;

    private View view7f0a0580;

    private View view7f0a0637;

    private View view7f0a0592;

    @UiThread
    public OtherInfoActivity_ViewBinding(OtherInfoActivity target) {
        // The decor view is used as the search root so lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherInfoActivity_ViewBinding(final OtherInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, cast into the activity field where
        // there is one, stored in its own field and given a listener.
        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The message names both the field and onClick, so a missing view reports every binding
        // that needed it.
        view = Utils.findRequiredView(source, R.id.ll_follow_btn, "field 'll_follow_btn' and method 'onClick'");
        target.ll_follow_btn = Utils.castView(view, R.id.ll_follow_btn, "field 'll_follow_btn'", LinearLayout.class);
        view7f0a0726 = view;
        // The debouncing listener collapses rapid repeat taps; all six clickable views forward to
        // the same onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These display fields only receive views; none of them handles clicks here.
        target.iv_follow_btn = Utils.findRequiredViewAsType(source, R.id.iv_follow_btn, "field 'iv_follow_btn'", ImageView.class);
        target.tv_follow_btn = Utils.findRequiredViewAsType(source, R.id.tv_follow_btn, "field 'tv_follow_btn'", TextView.class);
        target.tv_fen_num = Utils.findRequiredViewAsType(source, R.id.tv_fen_num, "field 'tv_fen_num'", TextView.class);
        target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
        target.tv_favor_num = Utils.findRequiredViewAsType(source, R.id.tv_favor_num, "field 'tv_favor_num'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.tv_title_department = Utils.findRequiredViewAsType(source, R.id.tv_title_department, "field 'tv_title_department'", TextView.class);
        target.tv_influence_num = Utils.findRequiredViewAsType(source, R.id.tv_influence_num, "field 'tv_influence_num'", TextView.class);
        target.tv_influence_unit = Utils.findRequiredViewAsType(source, R.id.tv_influence_unit, "field 'tv_influence_unit'", TextView.class);
        target.rv_medal = Utils.findRequiredViewAsType(source, R.id.rv_medal, "field 'rv_medal'", RecyclerView.class);
        target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
        target.iv_to_detail = Utils.findRequiredViewAsType(source, R.id.iv_to_detail, "field 'iv_to_detail'", ImageView.class);
        // The add button is both a field and a click target, so it needs the castView step that
        // the back, search and introduction views below skip.
        view = Utils.findRequiredView(source, R.id.iv_add_ma, "field 'iv_add_ma' and method 'onClick'");
        target.iv_add_ma = Utils.castView(view, R.id.iv_add_ma, "field 'iv_add_ma'", ImageView.class);
        view7f0a0580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
        target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
        view7f0a0600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Toolbar and app-bar views are plain fields too; like every lookup here, a missing id
        // throws during construction instead of leaving a null.
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_title_toolbar = Utils.findRequiredViewAsType(source, R.id.tv_title_toolbar, "field 'tv_title_toolbar'", TextView.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", FrameLayout.class);
        // The back, search and introduction views have no activity field; only the stored
        // reference and its listener exist.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view7f0a0592=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view7f0a0637=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_introduction, "method 'onClick'");
        view7f0a09f2=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        OtherInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the layout's views once unbind
        // runs.
        target.tabLayout = null;
        target.viewPager = null;
        target.ll_follow_btn = null;
        target.iv_follow_btn = null;
        target.tv_follow_btn = null;
        target.tv_fen_num = null;
        target.tv_follow_num = null;
        target.tv_favor_num = null;
        target.tv_name = null;
        target.iv_icon = null;
        target.tv_title_department = null;
        target.tv_influence_num = null;
        target.tv_influence_unit = null;
        target.rv_medal = null;
        target.tv_introduction = null;
        target.iv_to_detail = null;
        target.iv_add_ma = null;
        target.iv_more = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.tv_title_toolbar = null;
        target.headLayout = null;

        // Each stored view was set by the constructor; removing its listener stops later taps from
        // calling onClick on an unbound activity.
        view7f0a0726.setOnClickListener(null);
        view7f0a0726 = null;
        view7f0a09f2.setOnClickListener(null);
        view7f0a09f2 = null;
        view7f0a0600.setOnClickListener(null);
        view7f0a0600 = null;
        view7f0a0580.setOnClickListener(null);
        view7f0a0580 = null;
        view7f0a0637.setOnClickListener(null);
        view7f0a0637 = null;
        view7f0a0592.setOnClickListener(null);
        view7f0a0592 = null;
    }
}
