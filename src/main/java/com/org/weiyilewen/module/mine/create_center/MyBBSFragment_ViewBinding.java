/*
 * Looks up each bound view of MyBBSFragment in the inflated layout and writes it into the
 * fragment's fields, failing when a required view is missing; unbind sets those fields back to
 * null.
 */
package com.org.weiyilewen.module.mine.create_center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class MyBBSFragment_ViewBinding implements Unbinder {
  private MyBBSFragment target;

  public MyBBSFragment_ViewBinding(MyBBSFragment target, View source) {
    // Kept so unbind can clear the same fields later.
    this.target = target;

    target.ll_toolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'll_toolbar'", LinearLayout.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_bbs = Utils.findRequiredViewAsType(source, R.id.rv_bbs, "field 'rv_bbs'", RecyclerView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", LinearLayout.class);
    target.vidioSub = Utils.findRequiredViewAsType(source, R.id.vidio_sub, "field 'vidioSub'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBBSFragment target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_toolbar = null;
    target.sl_pull = null;
    target.rv_bbs = null;
    target.bg = null;
    target.vidioSub = null;
  }
}
