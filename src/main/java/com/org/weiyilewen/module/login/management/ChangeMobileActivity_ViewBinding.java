/*
 * Connects ChangeMobileActivity's two pin views to its fields and routes clicks on the back button
 * and the contact text to its onClick, matching that method's @OnClick ids. unbind reverses this:
 * it nulls the pin view fields and removes both click listeners, so the views no longer reference
 * the activity.
 */
package com.org.weiyilewen.module.login.management;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.Pinview;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  private ChangeMobileActivity target;

  private View view7f0901ab;

  private View view7f0904cc;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ChangeMobileActivity_ViewBinding(ChangeMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view is not a Pinview.
    target.pin_view_start = Utils.findRequiredViewAsType(source, R.id.pin_view_start, "field 'pin_view_start'", Pinview.class);
    target.pin_view = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'pin_view'", Pinview.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0901ab = view;
    // Each listener extends DebouncingOnClickListener, which suppresses rapid repeat clicks before
    // onClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClick'");
    view7f0904cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pin_view_start = null;
    target.pin_view = null;

    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
  }
}
