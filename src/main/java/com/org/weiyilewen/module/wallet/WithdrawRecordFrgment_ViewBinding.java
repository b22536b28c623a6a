/*
 * Binds the withdraw record fragment's four views into its fields and sends taps on the date label
 * to the fragment's onClick. The bound root view is passed in, and each lookup throws if the
 * layout lacks the id. unbind may run only once: it clears the target first, then nulls the
 * fragment's view fields and removes the date label's listener.
 */
package com.org.weiyilewen.module.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class WithdrawRecordFrgment_ViewBinding implements Unbinder {
  private WithdrawRecordFrgment target;

  private View viewTvDate;

  public WithdrawRecordFrgment_ViewBinding(final WithdrawRecordFrgment target, View source) {
    this.target = target;

    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);
    View view;
    // The date label is both a field and a click source, so it is found once, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.srRefresh, "field 'srRefresh'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WithdrawRecordFrgment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a repeated unbind call throws IllegalStateException instead of touching fields
    // that are already null.
    this.target = null;

    target.clContent = null;
    target.tvDate = null;
    target.srRefresh = null;
    target.rvContent = null;

    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
  }
}
