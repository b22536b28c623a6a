/*
 * Binds each patient entry to a row with a rounded avatar and the real name, and forwards a tap
 * anywhere on the row's layout to the registered onTypeClickListener, together with that entry.
 * The activity uses it when its state extra is not "1" and fills it through setList.
 */
package com.org.weiyilewen.module.patientmessage

import android.content.Context
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.org.weiyilewen.R
import com.org.weiyilewen.model.V2ContectBean
import com.org.weiyilewen.utils.image.AppImageLoader

class PantientMessageAdapter : BaseQuickAdapter<V2ContectBean.LetterDTO, BaseViewHolder>(R.layout.adapter_pantientmessage) {

    private var contexts: Context? = null
    private var listener: onTypeClickListener? = null
    fun setOnTypeClickListener(listener:onTypeClickListener){
        this.listener=listener
    }
    override fun convert(holder: BaseViewHolder, item:  V2ContectBean.LetterDTO) {

        println(item.getRealName()+"获取苏剧")
            AppImageLoader.RoundImage(item.avatar, holder.getView(R.id.img), ConvertUtils.dp2px(4f))
        holder.setText(R.id.username,item.getRealName())
        // The safe call means taps are ignored until setOnTypeClickListener has been called.
        holder.getView<ConstraintLayout>(R.id.alllayout).setOnClickListener(){
            listener?.typeClick(it,item)
        }



    }

    interface onTypeClickListener{
        fun typeClick(v: View, item: V2ContectBean.LetterDTO)
    }


}
