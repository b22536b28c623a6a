/*
 * Lists meetings with the weekday, start date, time period, room id and room name, loading more
 * pages through LoadMoreModule. Binds with payloads also run the full bind.
 */
package com.org.weiyilewen.module.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2MeetingInfo;

import java.util.List;

public class MeetingAdapter extends BaseQuickAdapter<V2MeetingInfo, BaseViewHolder> implements LoadMoreModule {

    public MeetingAdapter(List<V2MeetingInfo> data) {
        super(R.layout.adapter_meeting, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, V2MeetingInfo item, @NonNull List<?> payloads) {
        super.convert(baseViewHolder, item, payloads);
        // Payloads are not inspected, so every notify rewrites all the text fields.
        convert(baseViewHolder, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2MeetingInfo item) {
        helper.setText(R.id.tv_week, item.getMeetingWeek());
        helper.setText(R.id.tv_starttime, item.getMeetingStartDate());
        helper.setText(R.id.tv_endtime, item.getMeetingTimePeriod());
        // The room id is converted to a String so the number shows as text and is not passed to
        // the int overload of setText, which expects a string resource id.
        helper.setText(R.id.tv_room_id, String.valueOf(item.getRoomId()));
        helper.setText(R.id.tv_title, item.getRoomName());

    }
}
