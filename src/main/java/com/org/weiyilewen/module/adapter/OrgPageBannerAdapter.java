/*
 * Shows project details as an image carousel. onCreateHolder inflates banner_image, and the holder
 * keeps its ImageView. onBindView loads each project's image with corner radius 8 and sends taps
 * on it to the BannerOnClick given at construction.
 */
package com.org.weiyilewen.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ProjectDetailBean;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class OrgPageBannerAdapter extends BannerAdapter<V2ProjectDetailBean, OrgPageBannerAdapter.BannerViewHolder> {
    /**
     * Can be null; taps then do nothing, since each click checks it first.
     */
    private BannerOnClick event;

    /**
     * @param datas 数据
     */
    public OrgPageBannerAdapter(List<V2ProjectDetailBean> datas, BannerOnClick event) {
        super(datas);
        this.event = event;
    }

    //此方法用于初始化BannerViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image, parent, false);
        return new BannerViewHolder(inflate);
    }

    //绑定数据
    @Override
    public void onBindView(BannerViewHolder holder, V2ProjectDetailBean data, int position, int size) {
        AppImageLoader.RoundImage(data.getImage(), holder.imageView, 8);
        // The listener is set on every bind, so a reused slide reports the project it currently
        // shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    event.onClick(data);
                }
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.banner_img);
        }
    }

    /**
     * Receives the V2ProjectDetailBean bound to the tapped slide.
     */
    public interface BannerOnClick {
        void onClick(V2ProjectDetailBean data);
    }

}
