/*
 * Binds Report2Activity's six annotated view fields by looking each id up under a root view and
 * casting it to the field's type; unbind nulls them again and throws if called a second time.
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

public class Report2Activity_ViewBinding implements Unbinder {
  private Report2Activity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups fail.
   */
  public Report2Activity_ViewBinding(Report2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Report2Activity_ViewBinding(Report2Activity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.pic_recycleview = Utils.findRequiredViewAsType(source, R.id.pic_recycleview, "field 'pic_recycleview'", MyRecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    Report2Activity target = this.target;
    // target is cleared on the first call, so a second call stops here.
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
