/*
 * Binds SetMaAuthActivity's back icon and module list fields and routes clicks on the back icon
 * and the title-bar action to its onClick through debouncing listeners; unbind undoes all of it.
 */
package com.org.weiyilewen.module.ma.ma;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class SetMaAuthActivity_ViewBinding implements Unbinder {
  private SetMaAuthActivity target;

  private View viewIvBack;

  private View viewTvRightTitle;

  public SetMaAuthActivity_ViewBinding(SetMaAuthActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SetMaAuthActivity_ViewBinding(final SetMaAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks the id; the message string names
    // what needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rv_module = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rv_module'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'onClick'");
    // tv_right_title has no field in the activity; the view is kept only so unbind can remove its
    // listener.
    viewTvRightTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetMaAuthActivity target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_module = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRightTitle.setOnClickListener(null);
    viewTvRightTitle = null;
  }
}
