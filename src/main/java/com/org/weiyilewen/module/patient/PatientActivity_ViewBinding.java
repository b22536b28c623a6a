/*
 * Binds five fields of PatientActivity to views found by id and routes clicks on four views (back,
 * manager, group message, invitation) to the activity's single onClick. The clicked views are kept
 * in fields so unbind can remove their listeners and drop them along with the activity's fields;
 * unbind can run once.
 */
package com.org.weiyilewen.module.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.SlidingTabLayout;

public class PatientActivity_ViewBinding implements Unbinder {
  private PatientActivity target;

  /**
   * Kept only so unbind can detach the listener from the same view.
   */
  private View ivBackView;

  private View managerView;

  private View groudMessageView;

  private View invitationView;

  public PatientActivity_ViewBinding(PatientActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PatientActivity_ViewBinding(final PatientActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_left = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.et_searchs = Utils.findRequiredViewAsType(source, R.id.et_searchs, "field 'et_searchs'", EditText.class);
    // Views bound only for clicks still use findRequiredView, which throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread next
    // runs, then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manager, "method 'onClick'");
    managerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.groud_message, "method 'onClick'");
    groudMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitation, "method 'onClick'");
    invitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatientActivity target = this.target;
    // Throws on a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_title_left = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.et_searchs = null;

    // Detaching the listeners, which each hold target, stops the views from keeping the activity
    // reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    managerView.setOnClickListener(null);
    managerView = null;
    groudMessageView.setOnClickListener(null);
    groudMessageView = null;
    invitationView.setOnClickListener(null);
    invitationView = null;
  }
}
