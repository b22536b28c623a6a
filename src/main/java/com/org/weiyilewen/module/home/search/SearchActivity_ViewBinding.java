/*
 * Binds SearchActivity's views from a root view with Butterknife. Each required view is looked up
 * by id and cast into a typed field on the activity. Clicks on five views go to the activity's
 * single onClick through debouncing listeners: the search field, the search button, close, back
 * and clear-history. The constructor must run after the activity's content view is set, because
 * Butterknife's required lookups throw when an id is missing or has the wrong type. unbind undoes
 * the work once by nulling the activity's fields, detaching the listeners and dropping the stored
 * views; a second call throws.
 */
package com.org.weiyilewen.module.home.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.SlidingTabLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, including back and
   * clear-history, which have no field on the activity.
   */
  private View etSearchView;

  private View tvSearchView;

  private View ivCloseView;

  private View ivBackView;

  private View tvCleanHistoryView;

  /**
   * The window's decor view is the search root, so every id is looked up across the whole window
   * hierarchy.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing or
    // cannot be cast.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    // Every click listener here forwards to the same target.onClick, so the activity must tell the
    // source apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.rv_search_history = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rv_search_history'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.fl_rv = Utils.findRequiredViewAsType(source, R.id.fl_rv, "field 'fl_rv'", FrameLayout.class);
    target.ll_rv_history = Utils.findRequiredViewAsType(source, R.id.ll_rv_history, "field 'll_rv_history'", LinearLayout.class);
    // Back is bound only for its click, with no activity field, so this stored reference is the
    // only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clean_history, "method 'onClick'");
    tvCleanHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching already-nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rv_search = null;
    target.rv_search_history = null;
    target.tv_search = null;
    target.iv_close = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fl_rv = null;
    target.ll_rv_history = null;

    // Removing the listeners drops the anonymous callbacks, which each hold a reference to the
    // activity.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCleanHistoryView.setOnClickListener(null);
    tvCleanHistoryView = null;
  }
}
