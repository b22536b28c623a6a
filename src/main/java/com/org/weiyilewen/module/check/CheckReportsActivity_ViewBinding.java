/*
 * Finds the report activity's four views inside a root view and assigns them to its fields, then
 * sets those fields back to null on unbind.
 */
package com.org.weiyilewen.module.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CheckReportsActivity_ViewBinding implements Unbinder {
  private CheckReportsActivity target;

  public CheckReportsActivity_ViewBinding(CheckReportsActivity target) {
    // With no root given, the window's decor view is used, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CheckReportsActivity_ViewBinding(CheckReportsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name appears in that error.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv_ports = Utils.findRequiredViewAsType(source, R.id.rv_ports, "field 'rv_ports'", RecyclerView.class);
    target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckReportsActivity target = this.target;
    // Unbinding works once only; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.title = null;
    target.rv_ports = null;
    target.introduce = null;
  }
}
