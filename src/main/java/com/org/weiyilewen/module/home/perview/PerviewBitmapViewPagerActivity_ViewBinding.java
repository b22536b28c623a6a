/*
 * Connects the pager activity's viewPager field to the view with id viewPager, and clears it again
 * on unbind.
 */
package com.org.weiyilewen.module.home.perview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PerviewBitmapViewPagerActivity_ViewBinding implements Unbinder {
  private PerviewBitmapViewPagerActivity target;

  public PerviewBitmapViewPagerActivity_ViewBinding(
      PerviewBitmapViewPagerActivity target) {
    // With no root view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PerviewBitmapViewPagerActivity_ViewBinding(
      PerviewBitmapViewPagerActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PerviewBitmapViewPagerActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
