/*
 * Connects CourseListFragment's annotated fields and click handler to the views under a given
 * root. The constructor looks up the list and the collect icon, and sends clicks on the collect
 * and share rows to onClick through debouncing listeners. unbind undoes this once, clearing the
 * fields and listeners. A second call throws, because target is already null by then.
 */
package com.org.weiyilewen.module.home.course;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CourseListFragment_ViewBinding implements Unbinder {
  private CourseListFragment target;

  private View llCollectView;

  private View llShareView;

  public CourseListFragment_ViewBinding(final CourseListFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    // The row is kept so unbind can detach its listener.
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "method 'onClick'");
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my = null;
    target.iv_collect = null;

    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
  }
}
