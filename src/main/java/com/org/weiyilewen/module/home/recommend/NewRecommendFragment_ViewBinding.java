/*
 * Binds NewRecommendFragment's six view fields to views looked up by id in the given root, and
 * clears them again on unbind. For each field the constructor finds the view by id and casts it to
 * the field's type. Butterknife's findRequiredViewAsType throws when a view is missing or has the
 * wrong type. unbind may run only once per binding.
 */
package com.org.weiyilewen.module.home.recommend;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.youth.banner.Banner;

public class NewRecommendFragment_ViewBinding implements Unbinder {
	private NewRecommendFragment target;

	public NewRecommendFragment_ViewBinding(NewRecommendFragment target, View source) {
		this.target = target;

		target.sl_pull = Utils.findRequiredViewAsType(source, R.id.sl_pull, "field 'sl_pull'", SwipeRefreshLayout.class);
		target.rv_news_top = Utils.findRequiredViewAsType(source, R.id.rv_news_top, "field 'rv_news_top'", RecyclerView.class);
		target.rv_news = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rv_news'", RecyclerView.class);
		// The field named scrollView is a CoordinatorLayout, so the layout view with id scrollView
		// must be of that type or binding fails.
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CoordinatorLayout.class);
		target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
		target.banner_small = Utils.findRequiredViewAsType(source, R.id.banner_small, "field 'banner_small'", Banner.class);
	}

	@Override
	public void unbind() {
		NewRecommendFragment target = this.target;
		// The first unbind nulls target, so any second unbind on the same binding throws instead
		// of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target and every bound field removes the fragment's references to the old
		// view hierarchy.
		this.target = null;

		target.sl_pull = null;
		target.rv_news_top = null;
		target.rv_news = null;
		target.scrollView = null;
		target.banner = null;
		target.banner_small = null;
	}
}
