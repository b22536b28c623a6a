package com.org.weiyilewen.module.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.org.weiyilewen.R
import com.org.weiyilewen.model.V2HIMInfo

class V2HIMAdapter(data:MutableList<V2HIMInfo>) : BaseQuickAdapter<V2HIMInfo, BaseViewHolder>(R.layout.adapter_him,data){

    override fun convert(holder: BaseViewHolder, item: V2HIMInfo) {
        // The name is wrapped in full-width brackets 【】; the remark is shown unchanged.
        holder.setText(R.id.tv_name,"【${item.name}】")
        holder.setText(R.id.tv_remark,item.remark)

    }

}
