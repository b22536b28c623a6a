/*
 * Fills a banner carousel of meeting items. Each page shows a circular image, a title and an
 * animated hot badge. onCreateHolder inflates the page layout and onBindView fills it for each
 * position. Tapping a page passes its bound V2BannerInfo to BannerOnClick.
 */
package com.org.weiyilewen.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2BannerInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MeetingBannerAdapter extends BannerAdapter<V2BannerInfo, MeetingBannerAdapter.BannerViewHolder> {

    /**
     * Receiver for page taps; when it is null, taps are ignored.
     */
    private BannerOnClick event;

    public MeetingBannerAdapter(List<V2BannerInfo> datas, BannerOnClick bannerOnClick) {
        super(datas);
        event = bannerOnClick;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_meeting, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, V2BannerInfo data, int position, int size) {
        AppImageLoader.CircleImage(data.getImgPath(), holder.iv_icon);
        holder.tv_banner_title.setText(data.getTitle());
        // Every page loads the same animated badge resource.
        AppImageLoader.LoadGif(R.mipmap.icon_meeting_hot, holder.banner_img);

        // The listener is set again on each bind so the captured data matches the page that is
        // currently bound.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (event != null) {
                    event.onClick(data);
                }
            }
        });
    }

    /**
     * Holds the views that are found once for each inflated banner page.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon, banner_img;
        LinearLayout ll_item;
        TextView tv_banner_title;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_banner_title = itemView.findViewById(R.id.tv_banner_title);
            banner_img = itemView.findViewById(R.id.banner_img);
        }
    }

    public interface BannerOnClick {
        void onClick(V2BannerInfo item);
    }
}
