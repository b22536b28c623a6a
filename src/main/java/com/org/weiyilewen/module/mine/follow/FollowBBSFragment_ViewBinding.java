/*
 * Finds the refresh layout and the list under the given root and stores them in
 * FollowBBSFragment's fields. unbind sets both back to null, and after that the fragment's sl_pull
 * null checks skip their work. findRequiredViewAsType fails if either id is missing or the view
 * has another type.
 */
package com.org.weiyilewen.module.mine.follow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class FollowBBSFragment_ViewBinding implements Unbinder {
  private FollowBBSFragment target;

  public FollowBBSFragment_ViewBinding(FollowBBSFragment target, View source) {
    this.target = target;

    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FollowBBSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.rv_my = null;
  }
}
