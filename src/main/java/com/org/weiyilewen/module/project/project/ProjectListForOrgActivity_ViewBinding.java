/*
 * Binds the activity's views and click handlers. The constructor looks up the required views in
 * the given root and stores them in the activity's fields. It also routes clicks on the search box
 * and the back icon to onClick through debouncing listeners. unbind clears those fields and
 * listeners, and throws if it is called a second time.
 */
package com.org.weiyilewen.module.project.project;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.SlidingTabLayout;

public class ProjectListForOrgActivity_ViewBinding implements Unbinder {
  private ProjectListForOrgActivity target;

  private View etSearchView;
  private View ivBackView;

  @UiThread
  public ProjectListForOrgActivity_ViewBinding(ProjectListForOrgActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectListForOrgActivity_ViewBinding(final ProjectListForOrgActivity target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout fails with an exception naming the field or method.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    ProjectListForOrgActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listeners are removed so the views no longer call back into the activity after
    // unbinding.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
