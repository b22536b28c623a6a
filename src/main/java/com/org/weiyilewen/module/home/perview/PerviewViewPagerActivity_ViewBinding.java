/*
 * Finds the view with id viewPager and stores it in the activity's viewPager field, then nulls the
 * field when unbound.
 */
package com.org.weiyilewen.module.home.perview;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PerviewViewPagerActivity_ViewBinding implements Unbinder {
  private PerviewViewPagerActivity target;

  public PerviewViewPagerActivity_ViewBinding(PerviewViewPagerActivity target) {
    // Without an explicit root, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PerviewViewPagerActivity_ViewBinding(PerviewViewPagerActivity target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PerviewViewPagerActivity target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
