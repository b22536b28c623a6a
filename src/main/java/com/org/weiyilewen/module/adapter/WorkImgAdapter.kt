package com.org.weiyilewen.module.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.org.weiyilewen.R
import com.org.weiyilewen.model.WorkStationBean
import com.org.weiyilewen.utils.GlideUtils

class WorkImgAdapter(data:ArrayList<WorkStationBean.typeData>) : BaseQuickAdapter<WorkStationBean.typeData, BaseViewHolder>(R.layout.adapter_work_img_item,null){

    override fun convert(holder: BaseViewHolder, item: WorkStationBean.typeData) {

        GlideUtils.loadDefaultImage(holder.getView<ImageView>(R.id.iv_img),item.cover)
        println("${item.cover}获取路径")

        // Posted so the width is measured before the height is derived from it.
        holder.getView<ImageView>(R.id.iv_img).post(Runnable {
            var width=holder.getView<ImageView>(R.id.iv_img).width
            var layoutParams=holder.getView<ImageView>(R.id.iv_img).layoutParams
            // aspectRatio is width over height, and square is the default. For example, width 600
            // with "1.5" gives height 400.
            var ratio=1f
            if( item.aspectRatio!=null&&item.aspectRatio.length>0){
                ratio=item.aspectRatio.toFloat()
            }

            layoutParams.height=(width/ratio).toInt()

            holder.getView<ImageView>(R.id.iv_img).layoutParams=layoutParams
        })

    }

}
