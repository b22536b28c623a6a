package com.org.weiyilewen.module.adapter

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.org.weiyilewen.R
import com.org.weiyilewen.model.WorkStationBean
import com.org.weiyilewen.utils.GlideUtils
import com.org.weiyilewen.views.GradientView

//屏幕宽度（像素）
fun getScreenWidth(context: Context): Int {
    return context.resources.displayMetrics.widthPixels
}

class WorkCardAdapter(data:ArrayList<WorkStationBean.typeData>) : BaseQuickAdapter<WorkStationBean.typeData, BaseViewHolder>(R.layout.adapter_work_card_item,null){
    var  numbers:Int=0
    var cardAdapterStates:Int=0

    override fun convert(holder: BaseViewHolder, item: WorkStationBean.typeData) {
        holder.getView<GradientView>(R.id.gv_bg).setColors(item.gradientColors)
        holder.setText(R.id.tv_title,item.title)
        // A null fontColor falls back to white.
        holder.setTextColor(R.id.tv_title, Color.parseColor(if(item.fontColor==null) "#ffffff" else item.fontColor))
        // Below 900 raw pixels of screen width the title drops to 14sp.
        if(getScreenWidth(context)<900){
            holder.getView<TextView>(R.id.tv_title).textSize = 14f
        }
        holder.setText(R.id.tv_desc, item.description)
        // Color.parseColor throws on a null or malformed string, so the description color falls
        // back to white.
        try {
            holder.setTextColor(R.id.tv_desc, Color.parseColor(item.descriptionColor))
        } catch (e: Exception) {
            holder.setTextColor(R.id.tv_desc,context.resources.getColor(R.color.white))
        }

        println("获取url"+item.icon)

        // A locked card shows the lock and never the unread badge, whatever its count.
        if(item.isLocked){
            holder.setGone(R.id.tv_red,true)
            holder.setGone(R.id.iv_patient_manage_lock,false)

        }else{
            holder.setGone(R.id.iv_patient_manage_lock,true)
            if(item.isHasUnreadMessage){
                holder.setGone(R.id.tv_red,false)
                holder.setText(R.id.tv_red,item.unreadMessageCount.toString())
            }else{
                holder.setGone(R.id.tv_red,true)
            }
        }

        //判断是否需要移动图片
        if(item.iconPosition !=null){
            println("${getScreenWidth(context).toString()}获取屏幕宽度")
            if(item.iconPosition.vertical.length>0){
                // Posted so it runs after layout; before that the parent's height and width are
                // still 0.
                holder.getView<ConstraintLayout>(R.id.cl_parent).post{
                    // vertical and horizontal are fractions of the card size. For example, height
                    // 300px with vertical "0.1" moves the icon down 30px. horizontal must also
                    // parse as a number here, or toFloat throws.
                    var move=holder.getView<ConstraintLayout>(R.id.cl_parent).height*item.iconPosition.vertical.toFloat()
                    var moveX=holder.getView<ConstraintLayout>(R.id.cl_parent).width* item.iconPosition.horizontal.toFloat()
                    var layoutParams: ViewGroup.MarginLayoutParams = holder. getView<ImageView>(R.id.iv_icon).layoutParams as ViewGroup.MarginLayoutParams
                    // The icon size is given in dp and converted to px.
                    layoutParams.width= ConvertUtils.dp2px(item.iconPosition.width.toFloat())
                    layoutParams.height= ConvertUtils.dp2px(item.iconPosition.height.toFloat())
                    // Cards with id 1, 2, 41 or 23 keep the size and vertical shift but get no
                    // horizontal offset.
                    if(item.id!="1"&&item.id!="2"&&item.id!="41"&&item.id!="23") {
                        if(item.iconPosition.direction=="right"){
                            // A negative offset becomes a translation of twice its size the other
                            // way. For example, width 400 with horizontal "-0.05" gives moveX -20
                            // and translationX 40.
                            if(moveX<0){
                                holder.getView<ImageView>(R.id.iv_icon).translationX= -(moveX*2)
                            }else{
                                layoutParams.rightMargin= moveX.toInt()
                            }
                        }else {
                            if (moveX < 0) {
                                holder.getView<ImageView>(R.id.iv_icon).translationX = -(moveX * 2)
                            } else {
                                layoutParams.leftMargin = moveX.toInt()
                            }
                        }
                    }
                    holder. getView<ImageView>(R.id.iv_icon).layoutParams = layoutParams
                    holder.getView<ImageView>(R.id.iv_icon).translationY=move

                }
            }

            GlideUtils.loadDefaultImage(holder.getView<ImageView>(R.id.iv_icon),item.icon)

            if(item.iconPosition.horizontal.length>0) {
                val constraintSet = ConstraintSet()
                // Cloning copies the current constraints, so applyTo changes only the two
                // connections set below.
                constraintSet.clone(holder.getView<ConstraintLayout>(R.id.cl_parent))

                // "right" pins the icon to the parent's end and the text to the parent's start;
                // any other value puts the icon at the start with the text after it.
                if(item.iconPosition.direction=="right"){
                    constraintSet.connect(R.id.ll, ConstraintSet.START,ConstraintSet.PARENT_ID, ConstraintSet.START,ConvertUtils.dp2px(12f))
                    constraintSet.connect(R.id.iv_icon,ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END,ConvertUtils.dp2px(12f))
                }else {
                    constraintSet.connect(R.id.ll,ConstraintSet.START,R.id.iv_icon,ConstraintSet.END,ConvertUtils.dp2px(12f))
                    constraintSet.connect(R.id.iv_icon,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START,ConvertUtils.dp2px(12f))
                }
                constraintSet.applyTo(holder.getView(R.id.cl_parent))
            }

        }

    }

    fun setNumber(number: Int, cardAdapterState: Int) {

        numbers=number
        cardAdapterStates=cardAdapterState

    }
}
