/*
 * Binds BBSFragment's toolbar, refresh layout and list fields to views found in the source view,
 * and routes clicks on the search and scan views to the fragment's onClick. unbind reverses this
 * by clearing those fields and removing both click listeners, and it may run only once.
 */
package com.org.weiyilewen.module.bbs;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class BBSFragment_ViewBinding implements Unbinder {
  private BBSFragment target;

  /**
   * Held only so unbind can detach the listener set on this view.
   */
  private View view7f0a0790;

  private View view7f0a0631;

  public BBSFragment_ViewBinding(final BBSFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here with an error naming the field.
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_bbs = Utils.findRequiredViewAsType(source, R.id.rv_bbs, "field 'rv_bbs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view7f0a0790 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so
    // fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    view7f0a0631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BBSFragment target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind attempt hit the check above.
    this.target = null;

    target.ll_toolbar = null;
    target.sl_pull = null;
    target.rv_bbs = null;

    view7f0a0790.setOnClickListener(null);
    view7f0a0790 = null;
    view7f0a0631.setOnClickListener(null);
    view7f0a0631 = null;
  }
}
