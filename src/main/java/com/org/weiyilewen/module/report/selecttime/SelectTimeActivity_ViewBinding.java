/*
 * Connects SelectTimeActivity to its layout: each bound field is looked up by id under a root view
 * and assigned, and five clickable views get listeners that forward to the activity's onClick.
 * References to those five views are kept here so that unbind can still detach their listeners
 * after it has nulled the activity's fields. A binding serves one target, and unbind may run only
 * once.
 */
package com.org.weiyilewen.module.report.selecttime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.necer.calendar.NCalendar;
import com.org.weiyilewen.R;

public class SelectTimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here means the bindings are gone.
   */
  private SelectTimeActivity target;

  /**
   * Clickable views are held apart from the target because unbind clears the target's fields
   * before it removes the listeners.
   */
  private View view7f0a0592;

  private View view7f0a05b4;

  private View view7f0a0d78;

  private View view7f0a0d79;

  private View view7f0a0ef1;

  public SelectTimeActivity_ViewBinding(SelectTimeActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectTimeActivity_ViewBinding(final SelectTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, when the id is missing from the
    // layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f0a0592 = view;
    // A click passes through this debouncing listener and then the activity's own isFastClick
    // check before onClick's switch runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click handling are looked up and cast in one step.
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.calender = Utils.findRequiredViewAsType(source, R.id.calender, "field 'calender'", NCalendar.class);
    view = Utils.findRequiredView(source, R.id.iv_cycle, "field 'iv_cycle' and method 'onClick'");
    target.iv_cycle = Utils.castView(view, R.id.iv_cycle, "field 'iv_cycle'", ImageView.class);
    view7f0a05b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.cl_more = Utils.findRequiredViewAsType(source, R.id.cl_more, "field 'cl_more'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cycle, "field 'tv_cycle' and method 'onClick'");
    target.tv_cycle = Utils.castView(view, R.id.tv_cycle, "field 'tv_cycle'", TextView.class);
    view7f0a0d78 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cycle_num, "field 'tv_cycle_num' and method 'onClick'");
    target.tv_cycle_num = Utils.castView(view, R.id.tv_cycle_num, "field 'tv_cycle_num'", TextView.class);
    view7f0a0d79 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    view7f0a0ef1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTimeActivity target = this.target;
    // A second unbind throws instead of acting on an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_year = null;
    target.tv_month = null;
    target.calender = null;
    target.iv_cycle = null;
    target.cl_more = null;
    target.tv_cycle = null;
    target.tv_cycle_num = null;
    target.tv_submit = null;

    // Removing each listener drops the reference it holds to the activity.
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
    view7f0a05b4.setOnClickListener(null);
    view7f0a05b4 = null;
    view7f0a0d78.setOnClickListener(null);
    view7f0a0d78 = null;
    view7f0a0d79.setOnClickListener(null);
    view7f0a0d79 = null;
    view7f0a0ef1.setOnClickListener(null);
    view7f0a0ef1 = null;
  }
}
