/*
 * Connects CommunityActivity's fields and click handler to its layout. The constructor finds the
 * refresh layout, list, tab bar and both tab labels, and routes clicks on the two labels and the
 * back arrow to onClick. unbind clears the fields and those three listeners.
 */
package com.org.weiyilewen.module.home.community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CommunityActivity_ViewBinding implements Unbinder {
  private CommunityActivity target;

  private View tvAllView;

  private View tvJoinedView;

  private View ivBackView;

  public CommunityActivity_ViewBinding(CommunityActivity target) {
    // With no root given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommunityActivity_ViewBinding(final CommunityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is of another type, so layout ids and
    // widget classes must match these fields.
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_community = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rv_community'", RecyclerView.class);
    // tv_all is both a field and a click source, so one lookup serves both, and the view is kept
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    // Clicks are debounced by this listener before reaching onClick, which then runs its own
    // AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_joined, "field 'tv_joined' and method 'onClick'");
    target.tv_joined = Utils.castView(view, R.id.tv_joined, "field 'tv_joined'", TextView.class);
    tvJoinedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", LinearLayout.class);
    // The back arrow has no field; only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CommunityActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.rv_community = null;
    target.tv_all = null;
    target.tv_joined = null;
    target.tabs = null;

    // The kept views lose their listeners, so later clicks no longer reach the activity.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvJoinedView.setOnClickListener(null);
    tvJoinedView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
