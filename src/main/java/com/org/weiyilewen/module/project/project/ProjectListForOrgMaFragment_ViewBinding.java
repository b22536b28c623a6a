/*
 * Binds the fragment's pull-to-refresh layout and list from the inflated root view; both must be
 * present. unbind nulls both fields and throws if it is called after the bindings are already
 * cleared.
 */
package com.org.weiyilewen.module.project.project;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class ProjectListForOrgMaFragment_ViewBinding implements Unbinder {
  private ProjectListForOrgMaFragment target;

  @UiThread
  public ProjectListForOrgMaFragment_ViewBinding(ProjectListForOrgMaFragment target, View source) {
    this.target = target;

    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectListForOrgMaFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.rv_news = null;
  }
}
