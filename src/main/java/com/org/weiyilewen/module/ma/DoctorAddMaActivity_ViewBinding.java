/*
 * Wires DoctorAddMaActivity's six annotated fields to views found by id under a source view, and
 * routes taps on iv_back and tv_confirm to the activity's onClick through debouncing listeners.
 * Every id must exist in the layout, or the lookup fails. unbind nulls each field and detaches
 * both listeners, and it can run only once.
 */
package com.org.weiyilewen.module.ma;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class DoctorAddMaActivity_ViewBinding implements Unbinder {
  private DoctorAddMaActivity target;

  private View ivBackView;

  private View tvConfirmView;

  /**
   * Roots the lookup at the window's decor view, so the content view must be set first.
   */
  public DoctorAddMaActivity_ViewBinding(DoctorAddMaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorAddMaActivity_ViewBinding(final DoctorAddMaActivity target, View source) {
    this.target = target;

    View view;
    // The view found once is both cast into the field and kept in ivBackView for its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rv_orgs = Utils.findRequiredViewAsType(source, R.id.rv_orgs, "field 'rv_orgs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    DoctorAddMaActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on a binding that no
    // longer has a target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.rv_orgs = null;
    target.tv_confirm = null;
    target.tv_tips = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
