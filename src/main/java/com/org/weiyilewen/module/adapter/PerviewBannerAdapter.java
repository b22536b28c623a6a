/*
 * Feeds a list of image URLs to a Banner carousel, inflating one banner_perview page per entry,
 * loading the URL into its image and reporting a tap anywhere on the page with that URL through an
 * optional callback.
 */
package com.org.weiyilewen.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class PerviewBannerAdapter extends BannerAdapter<String, PerviewBannerAdapter.BannerViewHolder> {

    public interface BannerOnClick {
        void onClick(String url);
    }

    /**
     * May be null; taps are then ignored.
     */
    private BannerOnClick event;

    public PerviewBannerAdapter(List<String> mDatas, BannerOnClick event) {
        super(mDatas);
        this.event = event;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_perview, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String url, int position, int size) {
        AppImageLoader.LoadImage(url, holder.banner_img);
        // The listener is replaced on every bind so a recycled holder reports the URL of the page
        // it now shows, not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            if (event != null) {
                event.onClick(url);
            }
        });
    }

    /**
     * Looks up banner_img once per inflated page so later binds reuse the reference.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView banner_img;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            banner_img = view.findViewById(R.id.banner_img);
        }
    }
}
