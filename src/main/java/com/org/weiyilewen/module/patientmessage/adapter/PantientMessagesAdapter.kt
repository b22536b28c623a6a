/*
 * Binds each LetterDTO to a list row by loading its avatar into the img view with corners rounded
 * by 4dp and showing its real name. Taps on the row's whole container are forwarded with the bound
 * item to a listener set through setOnTypeClickListener. Until a listener is set, taps do nothing.
 */
package com.org.weiyilewen.module.patientmessage.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.org.weiyilewen.R
import com.org.weiyilewen.model.V2ContectBean
import com.org.weiyilewen.utils.image.AppImageLoader

class PantientMessagesAdapter  : BaseQuickAdapter<V2ContectBean.LetterDTO, BaseViewHolder>(R.layout.adapter_pantientmessage) {

    private var contexts: Context? = null
    private var listener: onTypeClickListeners? = null

    fun setOnTypeClickListener(listener: onTypeClickListeners) {
        this.listener = listener
    }

    interface onTypeClickListeners {
        fun typeClicks(v: View, item: V2ContectBean.LetterDTO)
    }

    override fun convert(holder: BaseViewHolder, item: V2ContectBean.LetterDTO) {
        println(item.realName + "获取苏剧")
        AppImageLoader.RoundImage(item.avatar, holder.getView<View>(R.id.img) as ImageView, ConvertUtils.dp2px(4f))
        holder.setText(R.id.username, item.realName)
        // A fresh click handler is attached on every bind, so a recycled row always reports the
        // item it currently shows rather than an earlier one.
        holder.getView<ConstraintLayout>(R.id.alllayout).setOnClickListener { v ->
            if (listener != null) {
                listener!!.typeClicks(v, item)
            }
        }
    }
}
