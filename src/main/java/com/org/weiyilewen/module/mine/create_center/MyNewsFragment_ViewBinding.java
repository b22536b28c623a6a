/*
 * Binds MyNewsFragment's views: the constructor looks up six views by id inside the fragment's
 * root view and stores them in the fragment's fields. No click listeners are attached here,
 * because vidio_sub gets its listener in MyNewsFragment.initData. unbind sets every field back to
 * null.
 */
package com.org.weiyilewen.module.mine.create_center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MyNewsFragment_ViewBinding implements Unbinder {
  private MyNewsFragment target;

  @UiThread
  public MyNewsFragment_ViewBinding(MyNewsFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from source or the view has a different type, and
    // the quoted field name appears in the error.
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
    target.vidio = Utils.findRequiredViewAsType(source, R.id.vidio, "field 'vidio'", TextView.class);
    target.vidio_text = Utils.findRequiredViewAsType(source, R.id.vidio_text, "field 'vidio_text'", TextView.class);
    target.vidio_sub = Utils.findRequiredViewAsType(source, R.id.vidio_sub, "field 'vidio_sub'", TextView.class);
  }

  @Override
  public void unbind() {
    MyNewsFragment target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing again.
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
