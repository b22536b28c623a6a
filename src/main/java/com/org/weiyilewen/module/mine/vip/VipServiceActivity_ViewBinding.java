/*
 * Butter Knife binding for the VIP screen. It stores no view fields and only wires the iv_back
 * click through a debouncing listener to the activity's onClick. unbind detaches that listener,
 * drops the target reference, and throws on a repeat call.
 */
package com.org.weiyilewen.module.mine.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class VipServiceActivity_ViewBinding implements Unbinder {
  private VipServiceActivity target;

  private View ivBackView;

  @UiThread
  public VipServiceActivity_ViewBinding(VipServiceActivity target) {
    // Uses the decor view as the lookup root, so the whole window layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipServiceActivity_ViewBinding(final VipServiceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks iv_back. The quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Butter Knife's debouncing listener drops further clicks on any debounced view until the main
    // thread runs the re-enable step posted by the first click.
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
    VipServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
