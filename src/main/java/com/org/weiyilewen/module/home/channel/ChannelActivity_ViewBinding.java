/*
 * Connects ChannelActivity's grid field and back-arrow click handler to views in its layout. The
 * constructor looks up both views and wires the arrow to onClick, and unbind clears the field and
 * the listener.
 */
package com.org.weiyilewen.module.home.channel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class ChannelActivity_ViewBinding implements Unbinder {
  private ChannelActivity target;

  private View ivBackView;

  public ChannelActivity_ViewBinding(ChannelActivity target) {
    // With no root given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or has another type, so
    // layout changes fail at bind time.
    target.rv_channel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rv_channel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_channel = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
