/*
 * Binds ReportActivity's back button and reason list from a root view, by default the window's
 * decor view; unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.org.weiyilewen.module.report;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.MyRecyclerView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    // The decor view root means the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.reason_recycleview = Utils.findRequiredViewAsType(source, R.id.reason_recycleview, "field 'reason_recycleview'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.reason_recycleview = null;
  }
}
