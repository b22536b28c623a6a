/*
 * Renders workstation function tiles with an icon, a name and either a lock mark or an unread
 * badge. Every branch sets the visibility of the lock, the count badge and the dot, so a recycled
 * tile carries no state over from its previous item.
 */
package com.org.weiyilewen.module.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.WorkStationBean;
import com.org.weiyilewen.utils.GlideUtils;

import java.util.ArrayList;

public class WorkFunctionsAdapter extends BaseQuickAdapter<WorkStationBean.typeData, BaseViewHolder> {

    public WorkFunctionsAdapter(ArrayList<WorkStationBean.typeData> data) {
        super(R.layout.adapter_work_function_items, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, WorkStationBean.typeData item) {
        GlideUtils.loadDefaultImage((ImageView) holder.getView(R.id.iv_icon),item.getIcon());
        holder.setText(R.id.tv_title, item.getName());
        // 是否加锁
        if (item.isLocked()) {
            holder.setGone(R.id.iv_red, true);
            holder.setGone(R.id.tv_red, true);
            holder.setGone(R.id.iv_patient_manage_lock, false);
        } else {
            holder.setGone(R.id.iv_patient_manage_lock, true);
            // 是否有小红点 true 显示数量
            if (item.isHasUnreadMessage()) {
                holder.setGone(R.id.tv_red, false);
                holder.setGone(R.id.iv_red, true);
                // Counts above 99 show the count followed by a plus sign, e.g. 150 becomes "150+";
                // counts from 1 to 99 show the bare number; a count of zero or below with the
                // unread flag set shows only the dot.
                if (item.getUnreadMessageCount() > 99) {
                    holder.setText(R.id.tv_red, item.getUnreadMessageCount()+"+");
                } else {
                    if(item.getUnreadMessageCount() > 0){
                        holder.setText(R.id.tv_red, item.getUnreadMessageCount()+"");
                    } else {
                        // 数量为0 则不显示数量 只显示点
                        holder.setGone(R.id.tv_red, true);
                        holder.setGone(R.id.iv_red, false);
                    }

                }
            } else {
                // 没有未读消息 点和数量都不显示
                holder.setGone(R.id.tv_red, true);
                holder.setGone(R.id.iv_red, true);
            }
        }
    }

}
