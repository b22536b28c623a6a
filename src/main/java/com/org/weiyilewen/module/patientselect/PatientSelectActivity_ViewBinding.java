/*
 * Butter Knife binding for PatientSelectActivity. It finds the pager, title, right button and back
 * icon by id and assigns them to the activity's fields. Clicks on the right button and back icon
 * go to onClick through DebouncingOnClickListener. Every view is required, so a missing id throws
 * during construction. unbind clears the fields and listeners and throws if it is called a second
 * time.
 */
package com.org.weiyilewen.module.patientselect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class PatientSelectActivity_ViewBinding implements Unbinder {
  private PatientSelectActivity target;

  private View view12bb;

  private View view12da;

  public PatientSelectActivity_ViewBinding(PatientSelectActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public PatientSelectActivity_ViewBinding(final PatientSelectActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The right button is both a field and a click target, so it is found once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    // Kept so unbind can remove the listener later.
    view12bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view12da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled before the views are cleared, so a second unbind reaches the
    // IllegalStateException.
    PatientSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tv_title = null;
    target.tv_right = null;
    target.iv_back = null;

    view12bb.setOnClickListener(null);
    view12bb = null;
    view12da.setOnClickListener(null);
    view12da = null;
  }
}
