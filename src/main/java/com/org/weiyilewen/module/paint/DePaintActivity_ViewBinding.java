/*
 * Connects a DePaintActivity to its layout. The constructor looks up each view by ID, stores the
 * ones the activity declares as fields, and gives four clickable views a debouncing listener that
 * forwards to the activity's onClick. It keeps its own references to those four views so unbind
 * can detach their listeners after clearing the activity's fields. unbind may run only once per
 * binding.
 */
package com.org.weiyilewen.module.paint;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class DePaintActivity_ViewBinding implements Unbinder {
  private DePaintActivity target;

  private View titleOneView;

  private View titleTwoView;

  private View ivBackView;

  private View etSearchView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups fail.
   */
  public DePaintActivity_ViewBinding(DePaintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DePaintActivity_ViewBinding(final DePaintActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the ID is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.paintDepartment = Utils.findRequiredViewAsType(source, R.id.paint_Department, "field 'paintDepartment'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_one, "field 'titleOne' and method 'onClick'");
    target.titleOne = Utils.castView(view, R.id.title_one, "field 'titleOne'", TextView.class);
    titleOneView = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the main thread has
    // finished handling the previous one, across all views bound this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_two, "field 'titleTwo' and method 'onClick'");
    target.titleTwo = Utils.castView(view, R.id.title_two, "field 'titleTwo'", TextView.class);
    titleTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title_three = Utils.findRequiredViewAsType(source, R.id.title_three, "field 'title_three'", TextView.class);
    target.number_people = Utils.findRequiredViewAsType(source, R.id.number_people, "field 'number_people'", TextView.class);
    // The back arrow and the search field have no field in the activity, so only the listener is
    // wired, and the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DePaintActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paintDepartment = null;
    target.tv_title = null;
    target.titleOne = null;
    target.titleTwo = null;
    target.title_three = null;
    target.number_people = null;

    titleOneView.setOnClickListener(null);
    titleOneView = null;
    titleTwoView.setOnClickListener(null);
    titleTwoView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
