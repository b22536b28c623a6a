/*
 * Connects DepartmentActivity's annotated fields and its click handler to views in the activity's
 * layout, and later releases them. The constructor looks up each required view by id and stores it
 * in the activity's fields. It also attaches debouncing click listeners to the title_one, iv_back
 * and et_search views, and each listener forwards to target.onClick. unbind reverses every one of
 * these steps.
 */
package com.org.weiyilewen.module.department;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class DepartmentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private DepartmentActivity target;

  /**
   * Click views are kept here so unbind can detach their listeners; iv_back and et_search have no
   * activity field of their own.
   */
  private View titleOneClickView;
  private View backClickView;
  private View searchClickView;

  public DepartmentActivity_ViewBinding(DepartmentActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public DepartmentActivity_ViewBinding(final DepartmentActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // title_one is both a field and a click source, so it is looked up once and then cast, and the
    // same view also receives the listener.
    view = Utils.findRequiredView(source, R.id.title_one, "field 'titleOne' and method 'onClick'");
    target.titleOne = Utils.castView(view, R.id.title_one, "field 'titleOne'", TextView.class);
    titleOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTwo = Utils.findRequiredViewAsType(source, R.id.title_two, "field 'titleTwo'", TextView.class);
    target.reDepartment = Utils.findRequiredViewAsType(source, R.id.re_Department, "field 'reDepartment'", RecyclerView.class);
    target.paintDepartment = Utils.findRequiredViewAsType(source, R.id.paint_Department, "field 'paintDepartment'", RecyclerView.class);
    target.number_people = Utils.findRequiredViewAsType(source, R.id.number_people, "field 'number_people'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DepartmentActivity target = this.target;
    // A second call throws IllegalStateException instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.titleOne = null;
    target.titleTwo = null;
    target.reDepartment = null;
    target.paintDepartment = null;
    target.number_people = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    titleOneClickView.setOnClickListener(null);
    titleOneClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
