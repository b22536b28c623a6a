/*
 * Connects NoPassActivity to its layout. Two text fields are looked up by id, and two clickable
 * views get debouncing listeners that forward to the activity's onClick. The one-argument
 * constructor uses the window's decor view as the root to search. unbind clears the fields and
 * detaches both listeners, and it may run only once.
 */
package com.org.weiyilewen.module.mine.create_center;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class NoPassActivity_ViewBinding implements Unbinder {
  private NoPassActivity target;

  /**
   * The back button is kept here so unbind can remove its click listener later.
   */
  private View view7f0a0592;

  /**
   * The edit button is kept here so unbind can detach its listener.
   */
  private View view7f0a0db4;

  @UiThread
  public NoPassActivity_ViewBinding(NoPassActivity target) {
    // For an activity, the whole window's decor view is the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoPassActivity_ViewBinding(final NoPassActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a0592 = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before passing a tap on to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_content, "method 'onClick'");
    view7f0a0db4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoPassActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_left = null;
    target.tv_content = null;

    // Removing the listeners stops the views from holding the anonymous classes, which still
    // reference the activity.
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
    view7f0a0db4.setOnClickListener(null);
    view7f0a0db4 = null;
  }
}
