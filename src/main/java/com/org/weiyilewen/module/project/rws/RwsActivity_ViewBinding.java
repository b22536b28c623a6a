/*
 * Connects RwsActivity's title text and back button to its views: the button's clicks go through a
 * debouncing listener into onClick, and unbind nulls the title and detaches the listener, throwing
 * if called a second time.
 */
package com.org.weiyilewen.module.project.rws;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class RwsActivity_ViewBinding implements Unbinder {
  private RwsActivity target;

  private View ivBack;

  public RwsActivity_ViewBinding(RwsActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RwsActivity_ViewBinding(final RwsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RwsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
