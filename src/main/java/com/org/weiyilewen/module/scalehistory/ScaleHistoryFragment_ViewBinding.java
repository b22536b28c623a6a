/*
 * Connects the fragment's swipe-refresh layout and list view to the inflated layout by id. On
 * unbind it sets both fields back to null so the fragment no longer holds those views.
 */
package com.org.weiyilewen.module.scalehistory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class ScaleHistoryFragment_ViewBinding implements Unbinder {
  private ScaleHistoryFragment target;

  public ScaleHistoryFragment_ViewBinding(ScaleHistoryFragment target, View source) {
    this.target = target;

    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.srRefresh, "field 'srRefresh'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.re, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScaleHistoryFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srRefresh = null;
    target.rvContent = null;
  }
}
