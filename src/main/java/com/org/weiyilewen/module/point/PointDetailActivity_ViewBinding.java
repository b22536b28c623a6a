/*
 * Binds PointDetailActivity's refresh layout and list fields from the layout and routes debounced
 * clicks on the back view to the activity's onClick. unbind clears the fields and that listener,
 * and it throws if called a second time.
 */
package com.org.weiyilewen.module.point;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PointDetailActivity_ViewBinding implements Unbinder {
  private PointDetailActivity target;

  /**
   * The back view has no activity field; it is kept here only so unbind can detach its listener.
   */
  private View ivBackView;

  public PointDetailActivity_ViewBinding(PointDetailActivity target) {
    // Searches the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PointDetailActivity_ViewBinding(final PointDetailActivity target, View source) {
    this.target = target;

    View view;
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_points = Utils.findRequiredViewAsType(source, R.id.rv_points, "field 'rv_points'", RecyclerView.class);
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
    PointDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.rv_points = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
