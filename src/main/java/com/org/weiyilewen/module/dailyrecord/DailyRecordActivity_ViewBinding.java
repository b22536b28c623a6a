/*
 * Binds DailyRecordActivity's back button and text field by id and routes back-button clicks to
 * the activity's onClick. The listener is a DebouncingOnClickListener, so near-simultaneous repeat
 * clicks are collapsed into one. unbind nulls the fields and removes the listener. The view is
 * kept in ivBackView so its listener can be detached.
 */
package com.org.weiyilewen.module.dailyrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class DailyRecordActivity_ViewBinding implements Unbinder {
  private DailyRecordActivity target;

  private View ivBackView;

  public DailyRecordActivity_ViewBinding(DailyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DailyRecordActivity_ViewBinding(final DailyRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_show = Utils.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
  }

  @Override
  public void unbind() {
    DailyRecordActivity target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_show = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
