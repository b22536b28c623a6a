/*
 * Binds the pull-to-refresh layout and the list of FansDoctorFragment from its root view. It uses
 * required, typed lookups, so a missing id or a wrong widget type fails at bind time. unbind
 * clears the target first, then nulls both fields, and it throws if it is called a second time.
 */
package com.org.weiyilewen.module.mine.fans;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class FansDoctorFragment_ViewBinding implements Unbinder {
  /**
   * When this field is null, the binding has already been released.
   */
  private FansDoctorFragment target;

  @UiThread
  public FansDoctorFragment_ViewBinding(FansDoctorFragment target, View source) {
    this.target = target;

    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansDoctorFragment target = this.target;
    // A repeated unbind throws instead of nulling fields on a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.rv_my = null;
  }
}
