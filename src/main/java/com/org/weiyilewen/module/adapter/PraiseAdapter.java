/*
 * Binds praise notifications to adapter_praise rows: a rounded avatar with a default head image,
 * the user name, action, time period and summary, plus an optional cover thumbnail. Implements
 * LoadMoreModule so more entries can be paged in.
 */
package com.org.weiyilewen.module.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2PraiseInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class PraiseAdapter extends BaseQuickAdapter<V2PraiseInfo, BaseViewHolder> implements LoadMoreModule {
    public PraiseAdapter(List<V2PraiseInfo> list) {
        super(R.layout.adapter_praise, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, V2PraiseInfo item, @NonNull List<?> payloads) {
        // Partial updates with payloads run the base handling and then rebind the whole row, so a
        // payload refresh redraws every field.
        super.convert(helper, item, payloads);
        convert(helper, item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, V2PraiseInfo item) {
        AppImageLoader.RoundImage(item.getPraiseUserAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, (ImageView) helper.getView(R.id.iv_icon), 4);
        helper.setText(R.id.tv_name, item.getPraiseUserName());
        helper.setText(R.id.tv_type, item.getAction());
        helper.setText(R.id.tv_time, item.getPraiseTimePeriod());
        helper.setText(R.id.tv_content, item.getSummary());
        // The cover string may hold several comma-separated paths and only the first is shown: for
        // "a.jpg,b.jpg" the thumbnail loads a.jpg.
        if (!TextUtils.isEmpty(item.getCover())) {
            helper.setGone(R.id.iv_cover, false);
            AppImageLoader.RoundImage(item.getCover().split(",")[0], (ImageView) helper.getView(R.id.iv_cover), 4);
        } else {
            // A null or empty cover hides the thumbnail so a recycled row does not keep the
            // previous entry's image.
            helper.setGone(R.id.iv_cover, true);
        }
    }
}
