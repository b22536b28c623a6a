/*
 * Binds WelcomeActivity's list into its rv_list field and sends clicks on the follow-all and
 * no-attention views to the activity's onClick through debounced listeners. The two click views
 * are held here only so unbind can remove their listeners; unbind may run once, since it nulls the
 * target and throws if called again.
 */
package com.org.weiyilewen.module.login.welcome;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View ivFollowAllView;

  private View tvNoAttentionView;

  /**
   * Looks views up from the window's decor view, so the activity's layout must already be set.
   */
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_follow_all, "method 'onClick'");
    ivFollowAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_attention, "method 'onClick'");
    tvNoAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;

    ivFollowAllView.setOnClickListener(null);
    ivFollowAllView = null;
    tvNoAttentionView.setOnClickListener(null);
    tvNoAttentionView = null;
  }
}
