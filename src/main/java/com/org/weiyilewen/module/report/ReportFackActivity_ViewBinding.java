/*
 * Binds the back button and the reason list of ReportFackActivity by id and clears them again on
 * unbind.
 */
package com.org.weiyilewen.module.report;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.MyRecyclerView;

public class ReportFackActivity_ViewBinding implements Unbinder {
  private ReportFackActivity target;

  public ReportFackActivity_ViewBinding(ReportFackActivity target) {
    // Searches for the views starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReportFackActivity_ViewBinding(ReportFackActivity target, View source) {
    this.target = target;

    // A missing view, or one of a different type, fails with an exception naming the field.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.reason_recycleview = Utils.findRequiredViewAsType(source, R.id.reason_recycleview, "field 'reason_recycleview'", MyRecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportFackActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.reason_recycleview = null;
  }
}
