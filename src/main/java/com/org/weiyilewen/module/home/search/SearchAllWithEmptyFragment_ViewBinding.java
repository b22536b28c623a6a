/*
 * Binds the fragment's SwipeRefreshLayout and RecyclerView by id from the fragment's inflated root
 * view. unbind nulls both fields and may run only once; a second call throws. No click listeners
 * are bound here, so the fragment sets up its own refresh and item listeners.
 */
package com.org.weiyilewen.module.home.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class SearchAllWithEmptyFragment_ViewBinding implements Unbinder {
  private SearchAllWithEmptyFragment target;

  public SearchAllWithEmptyFragment_ViewBinding(SearchAllWithEmptyFragment target, View source) {
    this.target = target;

    target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
    target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchAllWithEmptyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_pull = null;
    target.rv_news = null;
  }
}
