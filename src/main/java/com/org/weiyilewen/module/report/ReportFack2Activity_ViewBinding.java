/*
 * Looks up the six annotated views of ReportFack2Activity by id, assigns them to its fields, and
 * clears those fields again on unbind.
 */
package com.org.weiyilewen.module.report;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.MyRecyclerView;

public class ReportFack2Activity_ViewBinding implements Unbinder {
  private ReportFack2Activity target;

  /**
   * Searches for the views starting from the activity window's decor view.
   */
  public ReportFack2Activity_ViewBinding(ReportFack2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportFack2Activity_ViewBinding(ReportFack2Activity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or has a
    // different type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.pic_recycleview = Utils.findRequiredViewAsType(source, R.id.pic_recycleview, "field 'pic_recycleview'", MyRecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportFack2Activity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.pic_recycleview = null;
    target.et_content = null;
    target.tv_count = null;
    target.submit = null;
    target.tv_title = null;
  }
}
