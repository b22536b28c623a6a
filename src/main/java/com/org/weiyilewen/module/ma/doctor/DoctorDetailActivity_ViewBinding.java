/*
 * Butter Knife binding for DoctorDetailActivity: it finds the six views by id, assigns them to the
 * activity's fields, and sends clicks on back and delete to the activity's onClick through
 * debouncing listeners. unbind clears the fields and the click listeners and may run only once.
 */
package com.org.weiyilewen.module.ma.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  private DoctorDetailActivity target;

  private View ivBackView;

  private View tvDeleteExpertView;

  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorDetailActivity_ViewBinding(final DoctorDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Clicks pass Butter Knife's debouncing first and are then checked again by AntiShake inside
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_hospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_expert, "field 'tv_delete_expert' and method 'onClick'");
    target.tv_delete_expert = Utils.castView(view, R.id.tv_delete_expert, "field 'tv_delete_expert'", TextView.class);
    tvDeleteExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DoctorDetailActivity target = this.target;
    // A second call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.iv_icon = null;
    target.tv_name = null;
    target.tv_title = null;
    target.tv_hospital = null;
    target.tv_delete_expert = null;

    // Listeners are removed so that the views no longer hold anonymous classes that reference the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDeleteExpertView.setOnClickListener(null);
    tvDeleteExpertView = null;
  }
}
