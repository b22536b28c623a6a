/*
 * Fills the activity's four view fields by looking up their ids in a source view; the one-argument
 * constructor uses the window's decor view as that source. findRequiredViewAsType fails when an id
 * is absent or its view has a different type. unbind clears the fields and drops the target, so it
 * can run only once.
 */
package com.org.weiyilewen.module.lwfriends;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LWNewFriendActivitys_ViewBinding implements Unbinder {
  private LWNewFriendActivitys target;

  public LWNewFriendActivitys_ViewBinding(LWNewFriendActivitys target) {
    this(target, target.getWindow().getDecorView());
  }

  public LWNewFriendActivitys_ViewBinding(LWNewFriendActivitys target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_data_team = Utils.findRequiredViewAsType(source, R.id.rv_data_team, "field 'rv_data_team'", RecyclerView.class);
    target.refresh_team = Utils.findRequiredViewAsType(source, R.id.refresh_team, "field 'refresh_team'", SmartRefreshLayout.class);
    target.backs = Utils.findRequiredViewAsType(source, R.id.backs, "field 'backs'", ImageView.class);
  }

  @Override
  public void unbind() {
    LWNewFriendActivitys target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_data_team = null;
    target.refresh_team = null;
    target.backs = null;
  }
}
