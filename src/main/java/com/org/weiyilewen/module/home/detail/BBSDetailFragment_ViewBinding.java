/*
 * Binds BBSDetailFragment to its inflated layout: the constructor finds the toolbar, refresh
 * layout and list by id, puts them into the fragment's fields, and routes clicks on the search and
 * scan views to the fragment's onClick. unbind undoes this by clearing those fields and detaching
 * both listeners, and it may run only once for each binding.
 */
package com.org.weiyilewen.module.home.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class BBSDetailFragment_ViewBinding implements Unbinder {
  private BBSDetailFragment target;

  private View llSearchView;

  private View ivScanView;

  public BBSDetailFragment_ViewBinding(final BBSDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the layout must
    // hold all three views.
    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_bbs = Utils.findRequiredViewAsType(source, R.id.rv_bbs, "field 'rv_bbs'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    // Clicks pass through ButterKnife's debouncing listener before onClick, which also runs its
    // own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BBSDetailFragment target = this.target;
    // A second unbind call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_toolbar = null;
    target.sl_pull = null;
    target.rv_bbs = null;

    // The two views are kept only so that their listeners can be removed here.
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
