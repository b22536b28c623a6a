package com.org.weiyilewen.module.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.org.weiyilewen.R
import com.org.weiyilewen.model.WorkStationBean
import com.org.weiyilewen.utils.GlideUtils

class WorkFunctionAdapter(data:ArrayList<WorkStationBean.typeData>) : BaseQuickAdapter<WorkStationBean.typeData, BaseViewHolder>(R.layout.adapter_work_function_item,null){

    override fun convert(holder: BaseViewHolder, item: WorkStationBean.typeData) {

        holder.setText(R.id.tv_title,item.name)
        GlideUtils.loadDefaultImage(holder.getView<ImageView>(R.id.iv_icon),item.icon)

        // A locked item hides both the number and the dot badge.
        if(item.isLocked){
            holder.setGone(R.id.iv_red,true)
            holder.setGone(R.id.tv_red,true)
            holder.setGone(R.id.iv_patient_manage_lock,false)
        }else{
            holder.setGone(R.id.iv_patient_manage_lock,true)
            if(item.isHasUnreadMessage){
                holder.setGone(R.id.tv_red,false)
                holder.setGone(R.id.iv_red,true)
                // Counts above 99 keep their real value plus "+", so 150 shows "150+".
                if(item.unreadMessageCount>99){
                holder.setText(R.id.tv_red,item.unreadMessageCount.toString()+"+")
                }else if(item.unreadMessageCount>0){
                    holder.setText(R.id.tv_red,item.unreadMessageCount.toString())
                }else{
                    holder.setGone(R.id.tv_red,true)
                    holder.setGone(R.id.iv_red,false)
                }
            }else{
                holder.setGone(R.id.tv_red,true)
                holder.setGone(R.id.iv_red,true)
            }
        }


    }
}
