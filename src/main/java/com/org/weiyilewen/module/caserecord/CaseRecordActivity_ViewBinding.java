/*
 * Binds the views of a CaseRecordActivity layout into the activity's fields and routes four
 * clickable views to the activity's single onClick method, then undoes both in unbind. The
 * constructor looks up each view by id under the source view and casts it to the field's type.
 * Each click-bound view is also kept in a private field here, so unbind can detach its listener.
 * unbind nulls the activity's fields and clears the listeners, and it may be called only once.
 */
package com.org.weiyilewen.module.caserecord;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CaseRecordActivity_ViewBinding implements Unbinder {
  private CaseRecordActivity target;

  /**
   * Holds the same view as target.tv_to_record_bottom, so unbind can still reach it after the
   * target's field is nulled.
   */
  private View tvToRecordBottomView;

  private View tvSelectTimeOldView;

  private View tvToRecordTopOldView;

  /**
   * iv_back has no field on the activity, so this reference is the only way unbind can clear its
   * click listener.
   */
  private View ivBackView;

  public CaseRecordActivity_ViewBinding(CaseRecordActivity target) {
    // Binds against the window's decor view, so the layout must already be set: a required id that
    // cannot be found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public CaseRecordActivity_ViewBinding(final CaseRecordActivity target, View source) {
    this.target = target;

    View view;
    target.rv_doctor = Utils.findRequiredViewAsType(source, R.id.rv_doctor, "field 'rv_doctor'", RecyclerView.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description string is only used in the error message when the id is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.tv_to_record_bottom, "field 'tv_to_record_bottom' and method 'onClick'");
    target.tv_to_record_bottom = Utils.castView(view, R.id.tv_to_record_bottom, "field 'tv_to_record_bottom'", TextView.class);
    tvToRecordBottomView = view;
    // All four listeners call the same target.onClick, so the activity must tell the sources apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_to_record_top_old = Utils.findRequiredViewAsType(source, R.id.rl_to_record_top_old, "field 'rl_to_record_top_old'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time_old, "field 'tv_select_time_old' and method 'onClick'");
    target.tv_select_time_old = Utils.castView(view, R.id.tv_select_time_old, "field 'tv_select_time_old'", TextView.class);
    tvSelectTimeOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_record_top_old, "field 'tv_to_record_top_old' and method 'onClick'");
    target.tv_to_record_top_old = Utils.castView(view, R.id.tv_to_record_top_old, "field 'tv_to_record_top_old'", TextView.class);
    tvToRecordTopOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click, so the looked-up view is never cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaseRecordActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_doctor = null;
    target.sl_pull = null;
    target.tv_title = null;
    target.tv_to_record_bottom = null;
    target.rl_to_record_top_old = null;
    target.tv_select_time_old = null;
    target.tv_to_record_top_old = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    tvToRecordBottomView.setOnClickListener(null);
    tvToRecordBottomView = null;
    tvSelectTimeOldView.setOnClickListener(null);
    tvSelectTimeOldView = null;
    tvToRecordTopOldView.setOnClickListener(null);
    tvToRecordTopOldView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
