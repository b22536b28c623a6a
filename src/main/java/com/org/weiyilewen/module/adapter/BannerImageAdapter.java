/*
 * Feeds BannerBean items to the banner carousel library. onCreateHolder inflates banner_image for
 * each page and keeps its ImageView in a BannerViewHolder. onBindView then loads each bean's thumb
 * into that view with corner radius 8.
 */
package com.org.weiyilewen.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.BannerBean;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<BannerBean, BannerImageAdapter.BannerViewHolder> {

    public BannerImageAdapter(List<BannerBean> datas) {
        super(datas);
    }

    //创建ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the carousel adds the page view to its parent
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder,  BannerBean data, int position, int size) {
        AppImageLoader.RoundImage(data.getThumb(),holder.imageView,8);
    }

    /**
     * Keeps the ImageView found once at creation, so binding a page does not search the view tree
     * again.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.banner_img);
        }
    }
}
