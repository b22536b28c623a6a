/*
 * Looks up the three GuidanceActivity views by id under the given root and stores them in its
 * fields; unbind clears those fields again.
 */
package com.org.weiyilewen.module.guidance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class GuidanceActivity_ViewBinding implements Unbinder {
  private GuidanceActivity target;

  public GuidanceActivity_ViewBinding(GuidanceActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GuidanceActivity_ViewBinding(GuidanceActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
  }

  @Override
  public void unbind() {
    GuidanceActivity target = this.target;
    // unbind works once; a second call throws because the target reference has already been
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvDesc = null;
    target.tvResult = null;
  }
}
