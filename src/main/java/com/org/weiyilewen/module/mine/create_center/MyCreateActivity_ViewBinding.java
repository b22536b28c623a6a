/*
 * Binds the activity's title, tab strip and pager to its fields and sends back-button taps to
 * onClick through Butterknife's DebouncingOnClickListener. The one-argument constructor searches
 * the window's decor view. unbind nulls the fields and detaches the back listener, and may run
 * only once.
 */
package com.org.weiyilewen.module.mine.create_center;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.SlidingTabLayout;

public class MyCreateActivity_ViewBinding implements Unbinder {
  private MyCreateActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View ivBackView;

  public MyCreateActivity_ViewBinding(MyCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCreateActivity_ViewBinding(final MyCreateActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
    MyCreateActivity target = this.target;
    // target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listener drops its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
