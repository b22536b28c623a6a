/*
 * Binds VideoDeletedActivity's back icon field and gives the back and more icons debouncing click
 * listeners that forward to onClick. unbind clears the field and the listeners, and fails if it is
 * called a second time.
 */
package com.org.weiyilewen.module.home.detail;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class VideoDeletedActivity_ViewBinding implements Unbinder {
  private VideoDeletedActivity target;

  private View view2131363218;

  private View view2131363328;

  public VideoDeletedActivity_ViewBinding(VideoDeletedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDeletedActivity_ViewBinding(final VideoDeletedActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and serves both as the typed iv_back field, through
    // castView, and as a click target.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131363218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    view2131363328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDeletedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;

    // The listeners are detached so these views stop referencing the activity.
    view2131363218.setOnClickListener(null);
    view2131363218 = null;
    view2131363328.setOnClickListener(null);
    view2131363328 = null;
  }
}
