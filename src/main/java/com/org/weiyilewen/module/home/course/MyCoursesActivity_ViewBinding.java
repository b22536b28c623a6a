/*
 * Connects MyCoursesActivity's views and click handlers to its fields, and clears them again. The
 * constructor looks up each required view in the source view (by default the window's decor view)
 * and assigns it to the activity's field. It routes six clickable views to target.onClick through
 * ButterKnife's DebouncingOnClickListener. unbind() undoes all of this once: it nulls the
 * activity's fields and removes the listeners, and a second call throws.
 */
package com.org.weiyilewen.module.home.course;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MyCoursesActivity_ViewBinding implements Unbinder {
  private MyCoursesActivity target;

  /**
   * Kept so unbind can remove the listeners. For iv_back and tv_delete these are the only
   * references, since the activity has no fields for them.
   */
  private View tvSelectView;
  private View tvSureView;
  private View tvSelectAllView;
  private View tvUnselectAllView;
  private View ivBackView;
  private View tvDeleteView;

  public MyCoursesActivity_ViewBinding(MyCoursesActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public MyCoursesActivity_ViewBinding(final MyCoursesActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_live = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rv_live'", RecyclerView.class);
    View view;
    // The description string names the field and the method, and appears in the error raised when
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onClick'");
    target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
    tvSelectView = view;
    // The click goes through ButterKnife's debouncing listener before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onClick'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unselect_all, "field 'tv_unselect_all' and method 'onClick'");
    target.tv_unselect_all = Utils.castView(view, R.id.tv_unselect_all, "field 'tv_unselect_all'", TextView.class);
    tvUnselectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back button is only wired for clicks; no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyCoursesActivity target = this.target;
    // Clearing target first makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.sl_pull = null;
    target.rv_live = null;
    target.tv_select = null;
    target.tv_sure = null;
    target.rl_bottom = null;
    target.tv_select_all = null;
    target.tv_unselect_all = null;

    // Removes each listener so the views no longer hold a reference to the activity.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvUnselectAllView.setOnClickListener(null);
    tvUnselectAllView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
