/*
 * Fills the same adapter_course row as CourseAdapter, but reads the fields of each V2CourseInfo
 * directly.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2CourseInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.math.RoundingMode;
import java.util.List;

public class CourseLikeAdapter extends BaseQuickAdapter<V2CourseInfo, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    public CourseLikeAdapter(Context context, List<V2CourseInfo> items) {
        super(R.layout.adapter_course, items);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull V2CourseInfo item, @NonNull List<?> payloads) {
        super.convert(holder, item, payloads);
        convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CourseInfo item) {
        // The vertical cover comes first, then the cover, then icon_default. Only the first
        // comma-separated URL is loaded.
        if (!TextUtils.isEmpty(item.getVerticalCover())) {
            AppImageLoader.LoadImage(item.getVerticalCover().split(",")[0], holder.getView(R.id.iv_icon_course));
        } else if (!TextUtils.isEmpty(item.getCover())){
            AppImageLoader.LoadImage(item.getCover().split(",")[0], holder.getView(R.id.iv_icon_course));
        }else {
            AppImageLoader.LoadImage(R.mipmap.icon_default, holder.getView(R.id.iv_icon_course));
        }
        // A positive price is truncated to two decimals (12.345 shows "¥ 12.34"). Otherwise the
        // row shows "免费".
        if (item.getPrice().doubleValue() > 0) {
            holder.setText(R.id.tv_price, "¥ " + item.getPrice().setScale(2, RoundingMode.DOWN));
        } else {
            holder.setText(R.id.tv_price, "免费");
        }
        // A missing chapter list counts as zero lessons.
        if (item != null && item.getChapterList() != null  ) {
            holder.setText(R.id.tv_period, "共" + item.getChapterList().size() +"课时");
        } else {
            holder.setText(R.id.tv_period, "共0课时");
        }
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_sub_title, item.getSubTitle());

    }
}
