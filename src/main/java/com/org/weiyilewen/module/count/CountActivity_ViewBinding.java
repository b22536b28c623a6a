/*
 * Connects the activity's four view fields to the views in its layout, and clears them again on
 * unbind.
 */
package com.org.weiyilewen.module.count;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class CountActivity_ViewBinding implements Unbinder {
  private CountActivity target;

  public CountActivity_ViewBinding(CountActivity target) {
    // Uses the window's decor view as the root for lookups, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CountActivity_ViewBinding(CountActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it, throwing if the id is absent or the type
    // differs; the quoted text names the field in that error.
    target.countTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'countTitle'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.re = Utils.findRequiredViewAsType(source, R.id.re, "field 're'", RecyclerView.class);
    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CountActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTitle = null;
    target.iv_back = null;
    target.re = null;
    target.sl_pull = null;
  }
}
