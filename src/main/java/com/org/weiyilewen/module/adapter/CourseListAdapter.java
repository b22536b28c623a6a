/*
 * Lists chapters with their number, title and a "视频课•" duration built from seconds by
 * DateUtil.getFormatHMS_CN.
 */
package com.org.weiyilewen.module.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ChapterInfo;
import com.org.weiyilewen.utils.DateUtil;

import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<V2ChapterInfo, BaseViewHolder> implements LoadMoreModule {

    public CourseListAdapter(List<V2ChapterInfo> items) {
        super(R.layout.adapter_course_list,items);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2ChapterInfo item, List<?> payloads) {
        super.convert(holder, item, payloads);
        convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2ChapterInfo item) {
        holder.setText(R.id.tv_index, item.getNumber());
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_time,"视频课"+ "•" + DateUtil.getFormatHMS_CN(item.getSecond()));
        // A playingState above 0 shows tv_record and turns the title blue. Zero or below hides it
        // and keeps the title gray.
        holder.setGone(R.id.tv_record, item.getPlayingState() <=0);
        holder.setTextColorRes(R.id.tv_title, item.getPlayingState() >0?R.color.blue_296afc:R.color.gray_0d1633);
    }
}
