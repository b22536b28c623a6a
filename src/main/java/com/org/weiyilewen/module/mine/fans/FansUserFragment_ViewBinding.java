/*
 * Wires FansUserFragment's two @BindView fields to views found in the inflated layout, and clears
 * them again on unbind. Each lookup requires the view to exist with the expected type. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.org.weiyilewen.module.mine.fans;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class FansUserFragment_ViewBinding implements Unbinder {
  private FansUserFragment target;

  public FansUserFragment_ViewBinding(FansUserFragment target, View source) {
    this.target = target;

    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FansUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.rv_my = null;
  }
}
