/*
 * Binds the six views that MyVideoFragment uses to its fields, and later clears them. The
 * constructor looks up each view by id in the given root view. Each lookup is required and typed,
 * so a missing id or a wrong widget class fails at bind time. unbind drops this binding's target
 * first and then nulls every field, so it may run only once.
 */
package com.org.weiyilewen.module.mine.create_center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MyVideoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks a binding that has
   * already been cleared.
   */
  private MyVideoFragment target;

  @UiThread
  public MyVideoFragment_ViewBinding(MyVideoFragment target, View source) {
    this.target = target;

    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
    target.vidio = Utils.findRequiredViewAsType(source, R.id.vidio, "field 'vidio'", TextView.class);
    target.vidio_text = Utils.findRequiredViewAsType(source, R.id.vidio_text, "field 'vidio_text'", TextView.class);
    target.vidio_sub = Utils.findRequiredViewAsType(source, R.id.vidio_sub, "field 'vidio_sub'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoFragment target = this.target;
    // A second unbind call fails fast here instead of nulling fields on a fragment that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.rv_my = null;
    target.bg = null;
    target.vidio = null;
    target.vidio_text = null;
    target.vidio_sub = null;
  }
}
