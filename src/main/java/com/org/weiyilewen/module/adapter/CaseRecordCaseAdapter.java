/*
 * Binds the child items of a case follow-up row. Each item shows a bracketed category from its
 * type, its title, and a status icon from bizStatus. CaseRecordAdapter creates one of these for
 * each follow-up row it binds and passes taps upward through this adapter's listener. Taps on type
 * 1 items are not passed on.
 */
package com.org.weiyilewen.module.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2CaseRecordInfo;

import java.util.List;

public class CaseRecordCaseAdapter extends BaseQuickAdapter<V2CaseRecordInfo, BaseViewHolder> {
    public interface onItemTypeClickListener {
        void itemTypeClick(View v, V2CaseRecordInfo v2CaseRecordInfo);
    }

    private onItemTypeClickListener listener;

    public void setOnItemTypeClickListener(onItemTypeClickListener listener) {
        this.listener = listener;
    }

    public CaseRecordCaseAdapter(List<V2CaseRecordInfo> list) {
        super(R.layout.adapter_case_record_case_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CaseRecordInfo item) {
        // A type outside 0 to 2 leaves the label empty.
        String type = "";
        switch (item.getType()) {
            case 0:
                type = "【患教资料】";
                break;
            case 1:
                type = "【定时提醒】";
                break;
            case 2:
                type = "【问卷】";
                break;
        }
        holder.setText(R.id.tv_type, type);
        holder.setText(R.id.tv_content, item.getTitle());
        // A bizStatus outside 0 to 2 leaves iv_status unchanged, so a recycled holder keeps its
        // previous icon.
        switch (item.getBizStatus()) {
            case 0:
                //未完成
                holder.setImageResource(R.id.iv_status, R.mipmap.icon_status_zero);
                break;
            case 1:
                //部分完成
                holder.setImageResource(R.id.iv_status, R.mipmap.icon_status_half);
                break;
            case 2:
                //全部完成
                holder.setImageResource(R.id.iv_status, R.mipmap.icon_status_done);
                break;
        }
        // The listener and the type are checked when the tap happens. Type 1 items never reach the
        // callback, and no tap is reported until a listener is set.
        holder.getView(R.id.ll).setOnClickListener(v -> {
            if (listener != null && item.getType() != 1) {
                listener.itemTypeClick(v, item);
            }
        });
    }

}
