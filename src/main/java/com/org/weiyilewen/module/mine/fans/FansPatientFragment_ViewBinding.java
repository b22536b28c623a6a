/*
 * Butter Knife binder for FansPatientFragment that locates the refresh layout and the list in the
 * inflated view, assigns them to the fragment's fields, and nulls those fields again in unbind.
 */
package com.org.weiyilewen.module.mine.fans;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class FansPatientFragment_ViewBinding implements Unbinder {
  private FansPatientFragment target;

  public FansPatientFragment_ViewBinding(FansPatientFragment target, View source) {
    this.target = target;

    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FansPatientFragment target = this.target;
    // The first unbind clears target, so calling it a second time throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.rv_my = null;
  }
}
