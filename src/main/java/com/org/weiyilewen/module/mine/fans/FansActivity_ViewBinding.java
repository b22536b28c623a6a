/*
 * Connects FansActivity to its layout. The title, the tab layout and the view pager are looked up
 * by id. The back button gets a debouncing listener that forwards taps to the activity's onClick.
 * The one-argument constructor searches the window's decor view. unbind nulls the fields, detaches
 * the listener and may run only once.
 */
package com.org.weiyilewen.module.mine.fans;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.SlidingTabLayout;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  /**
   * The back button is kept here so unbind can remove its listener.
   */
  private View view7f0a0592;

  @UiThread
  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansActivity_ViewBinding(final FansActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field is named tabLayout, but it is bound to the stl id, and the lookup fails unless
    // that view is a SlidingTabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a0592 = view;
    // Rapid repeat taps are filtered here before they reach the activity's onClick.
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
    FansActivity target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listener is detached so the view stops referencing the activity through the anonymous
    // class.
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
  }
}
