/*
 * Binds RecommendFragment's pull-to-refresh layout and news list by id from the root view. unbind
 * clears both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.org.weiyilewen.module.home.recommend;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;

public class RecommendFragment_ViewBinding implements Unbinder {
	private RecommendFragment target;

	public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
		this.target = target;

		// The quoted text names the field in the error raised when the layout has no view with
		// this id.
		target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
		target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		RecommendFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.sl_pull = null;
		target.rv_news = null;
	}
}
