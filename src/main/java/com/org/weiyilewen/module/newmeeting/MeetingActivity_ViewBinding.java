/*
 * Butter Knife binding for the meeting screen. The constructor resolves four typed fields (title,
 * pull-to-refresh layout, room list, toolbar) from the source view. It then attaches debouncing
 * click listeners to four more views, all forwarding to the activity's single onClick. The
 * clickable views are kept in fields so unbind can detach their listeners after nulling the
 * activity's fields. A second unbind throws.
 */
package com.org.weiyilewen.module.newmeeting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MeetingActivity_ViewBinding implements Unbinder {
  private MeetingActivity target;

  private View ivBackView;

  private View llCreateRoomView;

  private View llJoinRoomView;

  private View llOrderRoomView;

  @UiThread
  public MeetingActivity_ViewBinding(MeetingActivity target) {
    // Roots all lookups at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingActivity_ViewBinding(final MeetingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the
    // stated class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_room = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rv_room'", RecyclerView.class);
    target.fl_toolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'fl_toolbar'", FrameLayout.class);
    // The same onClick receives all four clicks, so it must tell them apart by the clicked view's
    // id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // Debounced clicks share one global gate, so a quick second tap on any of these views is
    // dropped until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_create_room, "method 'onClick'");
    llCreateRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join_room, "method 'onClick'");
    llJoinRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_room, "method 'onClick'");
    llOrderRoomView = view;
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
    MeetingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above instead of touching fields
    // twice.
    this.target = null;

    target.tv_title = null;
    target.sl_pull = null;
    target.rv_room = null;
    target.fl_toolbar = null;

    // Detaching the listeners stops a click that arrives after unbinding from reaching a destroyed
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCreateRoomView.setOnClickListener(null);
    llCreateRoomView = null;
    llJoinRoomView.setOnClickListener(null);
    llJoinRoomView = null;
    llOrderRoomView.setOnClickListener(null);
    llOrderRoomView = null;
  }
}
