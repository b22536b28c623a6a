/*
 * Feeds a banner carousel with WorkStationBean.typeData items. Each page shows the item's cover
 * image with rounded corners, and image taps go to the BannerOnClick passed in. It inflates the
 * same banner_article page layout as the V2BannerInfo banner, so the holder looks up the same two
 * views.
 */
package com.org.weiyilewen.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.WorkStationBean;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public class ArticlesBannerAdapter extends BannerAdapter<WorkStationBean.typeData, ArticlesBannerAdapter.BannerViewHolder> {
    private BannerOnClick event;
    /**
     * The list is handed straight to the banner base class, which pages over it. event may be
     * null.
     */
    public ArticlesBannerAdapter(ArrayList<WorkStationBean.typeData> datas,BannerOnClick event) {
        super(datas);
        this.event = event;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_article, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, WorkStationBean.typeData data, int position, int size) {
        // The cover is loaded through RoundImageess with corner radius 8. The listener is
        // reattached on every bind, so it always refers to the item currently bound.
        AppImageLoader.RoundImageess(data.getCover(), holder.banner_img, 8);
        holder.banner_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(event != null){
                    event.onClick(data);
                }
            }
        });
    }

    public interface BannerOnClick{
        void onClick(WorkStationBean.typeData v2BannerInfo);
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
