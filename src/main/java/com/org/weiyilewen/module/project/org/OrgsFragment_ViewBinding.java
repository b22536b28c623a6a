/*
 * Binds the views of an OrgsFragment layout to the fragment's fields and later clears them. The
 * constructor looks up each view by id under the given root and assigns it to a field of the
 * target. unbind nulls those fields, and it can succeed only once per instance.
 */
package com.org.weiyilewen.module.project.org;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.youth.banner.Banner;

public class OrgsFragment_ViewBinding implements Unbinder {
  private OrgsFragment target;

  public OrgsFragment_ViewBinding(OrgsFragment target, View source) {
    this.target = target;

    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    // The field rv_news is filled from the view with id rv_orgs, not from an id of the same name.
    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_orgs, "field 'rv_news'", RecyclerView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.et_org_name = Utils.findRequiredViewAsType(source, R.id.et_org_name, "field 'et_org_name'", EditText.class);
  }

  @Override
  public void unbind() {
    OrgsFragment target = this.target;
    // A second unbind throws here because target was already nulled, so each binding instance can
    // be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.rv_news = null;
    target.fl_banner = null;
    target.banner = null;
    target.et_org_name = null;
  }
}
