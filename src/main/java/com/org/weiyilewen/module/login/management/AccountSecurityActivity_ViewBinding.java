/*
 * Wires AccountSecurityActivity's views to its fields and its clicks to its onClick, following
 * ButterKnife's Unbinder contract. The constructor looks up the toolbar frame and the left title
 * text. It then hooks the back button and the log-off text to onClick through debouncing
 * listeners. unbind later clears those fields and detaches both listeners.
 */
package com.org.weiyilewen.module.login.management;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  private View view7f0901ab;

  private View view7f0903f8;

  /**
   * With no source view given, every lookup searches the activity's whole window through its decor
   * view, so the content layout must already be set.
   */
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    // findRequiredView throws if the id is absent, so a layout without iv_back fails here at bind
    // time rather than later on a click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0901ab = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logoff, "method 'onClick'");
    view7f0903f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSecurityActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_toolbar = null;
    target.tv_title_left = null;

    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0903f8.setOnClickListener(null);
    view7f0903f8 = null;
  }
}
