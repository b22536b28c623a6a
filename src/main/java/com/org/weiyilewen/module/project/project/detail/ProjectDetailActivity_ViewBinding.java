/*
 * Looks up each view of the detail screen under a root view and stores it in the matching field of
 * the activity. It also wires the back image's clicks to the activity's onClick through a
 * debouncing listener. All lookups happen in the constructor, so a layout that lacks a required
 * id, or holds a view of another type under it, fails at once instead of later. unbind reverses
 * this work: it nulls every field, detaches the click listener and drops its own reference, and it
 * may run only once.
 */
package com.org.weiyilewen.module.project.project.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.NumEnglishChineseEditText;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  private ProjectDetailActivity target;

  private View view2131363218;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this constructor runs.
   */
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.sv_full = Utils.findRequiredViewAsType(source, R.id.sv_full, "field 'sv_full'", NestedScrollView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // Uses the untyped lookup here because the same view is needed twice, once cast into the field
    // and once to receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Keeps the clickable view so unbind can detach its listener, which holds a reference back to
    // the activity.
    view2131363218 = view;
    // The debouncing listener filters repeated taps before forwarding to doClick, and the
    // activity's onClick receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.et_doctor_name = Utils.findRequiredViewAsType(source, R.id.et_doctor_name, "field 'et_doctor_name'", NumEnglishChineseEditText.class);
  }

  @Override
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, so double unbinding is noticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.sv_full = null;
    target.rl_title = null;
    target.iv_back = null;
    target.tv_title = null;
    target.ll_head = null;
    target.tv_name = null;
    target.tv_time = null;
    target.rv_list = null;
    target.et_doctor_name = null;

    // Detaching the listener cuts the path from the view back to the activity.
    view2131363218.setOnClickListener(null);
    view2131363218 = null;
  }
}
