/*
 * Butter Knife view binding for FlowDetailFrgment. The constructor looks up the four annotated
 * views in the inflated layout, assigns them to the fragment's fields and routes tvDate clicks
 * through a debouncing listener to onClick. unbind clears those fields and the click listener, and
 * it can succeed only once.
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

public class FlowDetailFrgment_ViewBinding implements Unbinder {
  private FlowDetailFrgment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View tvDateView;

  public FlowDetailFrgment_ViewBinding(final FlowDetailFrgment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // message names the field.
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.srRefresh = Utils.findRequiredViewAsType(source, R.id.srRefresh, "field 'srRefresh'", SwipeRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FlowDetailFrgment target = this.target;
    // The target is cleared first, so a second call fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clContent = null;
    target.tvDate = null;
    target.srRefresh = null;
    target.rvContent = null;

    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
