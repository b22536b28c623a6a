/*
 * Butter Knife binder for ScaleHistoryActivity. The constructor fills the tab layout, pager,
 * title, back button and search field from the given root view, and unbind sets them back to null.
 * The one-argument form searches the window's decor view, so the layout must be set first.
 */
package com.org.weiyilewen.module.scalehistory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.SlidingTabLayout;

public class ScaleHistoryActivity_ViewBinding implements Unbinder {
  private ScaleHistoryActivity target;

  @UiThread
  public ScaleHistoryActivity_ViewBinding(ScaleHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScaleHistoryActivity_ViewBinding(ScaleHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and the message names
    // the field, so a layout change that drops one of these views fails at bind time.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScaleHistoryActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tv_title = null;
    target.iv_back = null;
    target.text = null;
  }
}
