/*
 * Drives a popup Banner of V2BannerInfo pages, each loading the entry's image path into a rounded
 * image and carrying a close icon. Taps on the image report that entry through
 * BannerOnClick.onClick, taps on the close icon call onClickClose, and both are skipped when no
 * callback was given.
 */
package com.org.weiyilewen.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2BannerInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class PopWindowBannerAdapter extends BannerAdapter<V2BannerInfo, PopWindowBannerAdapter.BannerViewHolder> {

    public interface BannerOnClick {
        void onClick(V2BannerInfo data);

        void onClickClose();
    }

    /**
     * May be null; both taps then do nothing.
     */
    private BannerOnClick event;

    public PopWindowBannerAdapter(List<V2BannerInfo> mDatas, BannerOnClick event) {
        super(mDatas);
        this.event = event;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_popwindow, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, V2BannerInfo data, int position, int size) {
        AppImageLoader.RoundImage_noDefault(data.getImgPath(), holder.banner_img, 12);
        // Both listeners are set on every bind so a recycled page reports the entry it currently
        // shows.
        holder.banner_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    event.onClick(data);
                }
            }
        });
        // The close callback carries no data, so the receiver cannot tell from this call which
        // page was showing.
        holder.iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    event.onClickClose();
                }
            }
        });
    }

    /**
     * Caches both views once per inflated page so binds do not search the layout again.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView banner_img, iv_close;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            banner_img = view.findViewById(R.id.banner_img);
            iv_close = view.findViewById(R.id.iv_close);
        }
    }
}
