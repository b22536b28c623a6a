/*
 * Supplies the load-more footer for a BaseQuickAdapter list by inflating one search-specific
 * layout. Every loading state is shown through the same tv_load_more view, so any per-state
 * difference has to come from the base class rather than from separate views.
 */
package com.org.weiyilewen.module.home.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;

public class CustomLoadMoreView extends BaseLoadMoreView {
    @Override
    public View getRootView(ViewGroup parent) {
        // Inflates with attachToRoot false, so the returned view is not added to parent here and
        // the base class can wrap it in its own holder.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more_search, parent, false);
    }

    /**
     * Loading, complete, end and fail all resolve to this one view id.
     */
    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.findView(R.id.tv_load_more);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.findView(R.id.tv_load_more);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.findView(R.id.tv_load_more);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.findView(R.id.tv_load_more);
    }
}
