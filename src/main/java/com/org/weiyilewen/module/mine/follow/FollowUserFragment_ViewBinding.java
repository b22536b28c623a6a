/*
 * Connects FollowUserFragment's sl_pull and rv_my fields to the views with the matching ids in the
 * given root view, and clears them again in unbind.
 */
package com.org.weiyilewen.module.mine.follow;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class FollowUserFragment_ViewBinding implements Unbinder {
  private FollowUserFragment target;

  @UiThread
  public FollowUserFragment_ViewBinding(FollowUserFragment target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another class fails at once, with the field
    // named in the message.
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_my = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rv_my'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUserFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to these views while the fragment object
    // lives on.
    target.sl_pull = null;
    target.rv_my = null;
  }
}
