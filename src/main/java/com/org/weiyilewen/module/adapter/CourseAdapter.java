/*
 * Fills the adapter_course row for each DataDTO from the course under getPostInfo(): cover, price,
 * lesson count, title and subtitle.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.math.RoundingMode;
import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<V2CommonBean.DataDTO, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    public CourseAdapter(Context context, List<V2CommonBean.DataDTO> items) {
        super(R.layout.adapter_course, items);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull V2CommonBean.DataDTO item, @NonNull List<?> payloads) {
        // The payload overload runs the full bind, so partial updates redraw the whole row.
        super.convert(holder, item, payloads);
        convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CommonBean.DataDTO item) {
        // The vertical cover is preferred, then the cover, then icon_default. A comma-separated
        // value uses only its first URL, e.g. "a.jpg,b.jpg" loads "a.jpg".
        if (!TextUtils.isEmpty(item.getPostInfo().getVerticalCover())) {
            AppImageLoader.LoadImage(item.getPostInfo().getVerticalCover().split(",")[0], holder.getView(R.id.iv_icon_course));
        } else if (!TextUtils.isEmpty(item.getPostInfo().getCover())){
            AppImageLoader.LoadImage(item.getPostInfo().getCover().split(",")[0], holder.getView(R.id.iv_icon_course));
        }else {
            AppImageLoader.LoadImage(R.mipmap.icon_default, holder.getView(R.id.iv_icon_course));
        }
        // A positive price is cut to two decimals, rounding down, e.g. 9.999 shows "¥ 9.99". Zero
        // or less shows "免费".
        if (item.getPostInfo().getPrice().doubleValue() > 0) {
            holder.setText(R.id.tv_price, "¥ " + item.getPostInfo().getPrice().setScale(2, RoundingMode.DOWN));
        } else {
            holder.setText(R.id.tv_price, "免费");
        }
        // The lesson count is the chapter list size, and a null list shows "共0课时".
        if (item != null && item.getPostInfo() !=null && item.getPostInfo().getChapterList() != null) {
            holder.setText(R.id.tv_period, "共" + item.getPostInfo().getChapterList().size() +"课时");
        } else {
            holder.setText(R.id.tv_period, "共0课时");
        }
        holder.setText(R.id.tv_title, item.getPostInfo().getTitle());
        holder.setText(R.id.tv_sub_title, item.getPostInfo().getSubTitle());

    }
}
