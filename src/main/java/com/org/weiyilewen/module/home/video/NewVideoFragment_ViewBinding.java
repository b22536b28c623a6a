/*
 * Binds the layout views of NewVideoFragment by id: the constructor finds sl_pull and rv_my in
 * source and stores them in the fragment's fields, and Utils.findRequiredViewAsType throws if
 * either view is missing or has another type.
 */
package com.org.weiyilewen.module.home.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class NewVideoFragment_ViewBinding implements Unbinder {
  private NewVideoFragment target;

  @UiThread
  public NewVideoFragment_ViewBinding(NewVideoFragment target, View source) {
    this.target = target;

    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoFragment target = this.target;
    // The binding can be undone once only: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.rv_my = null;
  }
}
