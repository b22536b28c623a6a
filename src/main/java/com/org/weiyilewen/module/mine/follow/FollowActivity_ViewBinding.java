/*
 * Links FollowActivity's fields to views found under a root view and sends back-button clicks to
 * its onClick; unbind undoes all of it. findRequiredViewAsType and findRequiredView fail when an
 * id is missing or the view has another type, so the layout must hold all four ids.
 */
package com.org.weiyilewen.module.mine.follow;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.SlidingTabLayout;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  private View view7f0a0592;

  public FollowActivity_ViewBinding(FollowActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0a0592 = view;
    // DebouncingOnClickListener passes clicks on through doClick, and the AntiShake check in
    // onClick filters them a second time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FollowActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listener stops the back view from keeping a reference to the activity.
    view7f0a0592.setOnClickListener(null);
    view7f0a0592 = null;
  }
}
