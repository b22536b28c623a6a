/*
 * Looks up the fragment's toolbar, refresh layout and list by id and assigns them to its fields,
 * then nulls those fields on unbind. Butterknife's findRequiredViewAsType throws when a view is
 * missing or of another type.
 */
package com.org.weiyilewen.module.mine.create_center;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MyBBSStudentFragment_ViewBinding implements Unbinder {
  private MyBBSStudentFragment target;

  public MyBBSStudentFragment_ViewBinding(MyBBSStudentFragment target, View source) {
    this.target = target;

    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_bbs = Utils.findRequiredViewAsType(source, R.id.rv_bbs, "field 'rv_bbs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBBSStudentFragment target = this.target;
    // Unbinding is allowed only once; target is cleared below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_toolbar = null;
    target.sl_pull = null;
    target.rv_bbs = null;
  }
}
