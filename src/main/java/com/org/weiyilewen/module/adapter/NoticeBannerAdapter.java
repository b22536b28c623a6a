/*
 * Feeds notices into a banner carousel as text slides. onCreateHolder inflates banner_notice, and
 * the holder keeps its TextView. onBindView then writes each notice's content into that view and
 * sends taps on it to the BannerOnClick passed to the constructor.
 */
package com.org.weiyilewen.module.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.model.OrgNoticeBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NoticeBannerAdapter extends BannerAdapter<OrgNoticeBean, NoticeBannerAdapter.BannerViewHolder> {
    /**
     * May be null; taps are then ignored, because the listener checks it on every click.
     */
    private BannerOnClick event;

    public NoticeBannerAdapter(List<OrgNoticeBean> datas, BannerOnClick event) {
        super(datas);
        this.event = event;
    }

    //此方法用于初始化BannerViewHolder
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_notice, parent, false);
        return new BannerViewHolder(inflate);
    }

    //绑定数据
    @Override
    public void onBindView(BannerViewHolder holder, OrgNoticeBean data, int position, int size) {
        holder.banner_notice.setText(data.getContent());
        // The listener is replaced on each bind, so a reused slide reports the notice it shows
        // now, not one it showed before.
        holder.banner_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    event.onClick(data);
                }
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        TextView banner_notice;

        public BannerViewHolder(View view) {
            super(view);
            banner_notice = view.findViewById(R.id.banner_notice);
        }
    }

    /**
     * Receives the same OrgNoticeBean that was bound to the tapped slide.
     */
    public interface BannerOnClick {
        void onClick(OrgNoticeBean data);
    }

}
