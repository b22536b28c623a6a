/*
 * Feeds a banner carousel with V2BannerInfo items. Each page shows the item's image with rounded
 * corners and its title. A tap on the image hands that item to the BannerOnClick given at
 * construction. The banner base class calls onCreateHolder to inflate the page layout and
 * onBindView once per item.
 */
package com.org.weiyilewen.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2BannerInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ArticleBannerAdapter extends BannerAdapter<V2BannerInfo, ArticleBannerAdapter.BannerViewHolder> {
    private BannerOnClick event;
    public ArticleBannerAdapter(List<V2BannerInfo> datas,BannerOnClick event) {
        super(datas);
        this.event = event;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_article, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, V2BannerInfo data, int position, int size) {

        // Image and title come from the same item, so a page always shows a matching pair. The
        // corner radius 8 is passed as is to AppImageLoader.
        AppImageLoader.RoundImagees(data.getImgPath(), holder.banner_img, 8);
        holder.tv_title.setText(data.getTitle());
        holder.banner_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be null, in which case image taps are ignored.
                if(event != null){
                    event.onClick(data);
                }
            }
        });
    }

    public interface BannerOnClick{
        void onClick(V2BannerInfo v2BannerInfo);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView banner_img;
        TextView tv_title;
        public BannerViewHolder(View view) {
            super(view);
            banner_img = view.findViewById(R.id.banner_img);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }

}
