/*
 * Binds a list of four row kinds, chosen by itemType: card grids, a banner carousel, vertical
 * image lists, and a type 2 row whose layout is registered but which convert does not bind. Card
 * and image rows each host a nested RecyclerView. On each bind, convert either builds a new child
 * adapter or reuses the one already attached to that RecyclerView, depending on counters checked
 * against numbers and imgnumbers. Callers set those limits with setNumber, reset the counters with
 * setState before a full rebind, and register one onItemClickListener that receives clicks
 * forwarded from every child adapter and the banner.
 */
package com.org.weiyilewen.module.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.org.weiyilewen.R
import com.org.weiyilewen.model.WorkStationBean
import com.org.weiyilewen.views.LinearSpaceItemDecoration
import com.org.weiyilewen.views.TwoRowSpaceItemDecoration
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter

class WorkStationAdapter(data: ArrayList<WorkStationBean>) :
    BaseMultiItemQuickAdapter<WorkStationBean, BaseViewHolder>(data) {

    /**
     * Counts the card adapters created since the last setState; convert compares it with numbers
     * to decide whether to build or reuse.
     */
    var cardAdapterState: Int = 0
    /**
     * Grows with every new card adapter and goes to WorkCardAdapter.setNumber as the second
     * argument; the reuse branch sets it to 0, but setState leaves it unchanged.
     */
    var cardAdapterStatesss: Int = 0



    var imgAdapter: WorkImgAdapter? = null
    var cardAdapter: WorkCardAdapter? = null




    /**
     * Registers the layouts for the item types 0 to 3 that convert switches on.
     */
    init{
        addItemType(0, R.layout.adapter_work_card)
        addItemType(3, R.layout.adapter_work_banner)
        addItemType(1, R.layout.adapter_work_img)
        addItemType(2, R.layout.adapter_work_function)

    }

    /**
     * Any itemType other than 0, 3 or 1, including 2, leaves the row's views untouched.
     */
    override fun convert(holder: BaseViewHolder, data: WorkStationBean) {


        when(data.itemType){

            0->{
                // The first `numbers` card rows, and any row whose RecyclerView has no
                // WorkCardAdapter yet, get a fresh one; later binds reuse the adapter already
                // attached to this RecyclerView until setState() resets the counter.
                if (cardAdapterState < numbers || holder.getView<RecyclerView>(R.id.rl_card).adapter !is WorkCardAdapter) {

                    // Example with numbers = 2: the first two card binds create adapters, moving
                    // the counter to 1 and then 2. A third bind whose RecyclerView already holds a
                    // WorkCardAdapter falls to the reuse branch.
                    cardAdapterState++
                    cardAdapterStatesss++
                    val cardAdapter=WorkCardAdapter(data.data)

                   cardAdapter.setNumber(numbers,cardAdapterStatesss)


                    holder.getView<RecyclerView>(R.id.rl_card).run {
                        //禁用Item更新动画
                        itemAnimator = null

                        // Two columns; the span lookup below decides whether an item fills one
                        // column or both.
                        val mGridLayoutManager = GridLayoutManager(this@WorkStationAdapter.context, 2)
                        layoutManager = mGridLayoutManager
                        mGridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {

                                return try {
                                    // Full-screen items take both columns and the rest take one,
                                    // so [full, normal, normal] lays out as one wide row followed
                                    // by a row of two halves.
                                    if (data.data[position].isFullScreen) 2 else 1
                                }catch (ex:IndexOutOfBoundsException ){
                                    System.out.print("捕获了")
                                    return 1
                                }

                            }
                        }

                        // A recycled holder keeps its decorations, so this check stops the spacing
                        // from being added again on every rebind.
                        if (itemDecorationCount == 0) {
                            val horizontal = ConvertUtils.dp2px(10F)
                            val vertical = ConvertUtils.dp2px(5.5F)
                            addItemDecoration(
                                TwoRowSpaceItemDecoration(
                                    horizontal,
                                    vertical
                                )
                            )

                        }
                        adapter = cardAdapter
                        if (cardAdapter.data.isEmpty()) {


                            cardAdapter.setList(data.data)
                        } else {
                            cardAdapter.setList(data.data)
                        }

                        // Forwards the tapped child item to the outer listener; with no listener
                        // set, the tap does nothing.
                        cardAdapter.setOnItemClickListener { _, view, position ->
                            listener?.clickItem(
                                view,
                                cardAdapter.data[position]
                            )
                        }
                    }

                } else {
                    // Reached only when an earlier bind already gave this holder's RecyclerView a
                    // WorkCardAdapter.
                    var cardsadapter = holder.getView<RecyclerView>(R.id.rl_card).adapter as WorkCardAdapter
                    // A reused card adapter is always told the count is 0, while newly built
                    // adapters get the running count.
                    cardAdapterStatesss = 0
                    cardsadapter.setNumber(numbers,cardAdapterStatesss)

                    System.out.println(cardsadapter.data.size.toString() + "获取塑胶")
                    // All three branches replace the list the same way, so the reused adapter
                    // always shows the current row's data.
                    if (cardsadapter.data.isEmpty()) {
                        cardsadapter.setList(data.data)
                    } else if (cardsadapter.data.size != data.data.size) {
                        cardsadapter.setList(data.data)
                    } else {
                        cardsadapter.setList(data.data);
                    }
                    cardsadapter.setOnItemClickListener { _, view, position ->
                        listener?.clickItem(
                            view,
                            cardsadapter.data[position]
                        )
                    }
                }
            }

            3 -> {
                //轮播的
                val banner = holder.getView<Banner<Any?, BannerAdapter<Any?, *>>>(R.id.banner)
                
                // An empty list hides the banner, so it takes no space.
                if(data.data.size<=0){
                    banner.visibility=View.GONE
                }else{
                    banner.visibility=View.VISIBLE
                    // Banner clicks call listener!!, so a listener must be set before the banner
                    // is tapped or the tap throws.
                    val adapter = ArticlesBannerAdapter(data.data) { data ->
                        listener!!.clickItem(null,data)
                    }
                    // The cast is needed because the Banner view was fetched with the
                    // BannerAdapter<Any?, *> generic type.
                    @Suppress("UNCHECKED_CAST")
                    banner.setAdapter(adapter as BannerAdapter<Any?, *>)
                }


            }
            1 -> {
                // Same reuse scheme as the card rows: the first `imgnumbers` image rows, and any
                // row whose RecyclerView has no WorkImgAdapter yet, build a new WorkImgAdapter.
                if(imgeAdapterState<imgnumbers || holder.getView<RecyclerView>(R.id.rl_img).adapter !is WorkImgAdapter) {
                    // Counts the image adapters created since the last setState, checked against
                    // imgnumbers in the same way as the card counter.
                    imgeAdapterState++
                    val imgAdapter = WorkImgAdapter(data.data)


                    holder.getView<RecyclerView>(R.id.rl_img).run {
                        //禁用Item更新动画
                        itemAnimator = null
                        //隐藏Item不销毁
                        setItemViewCacheSize(30)
                        if (itemDecorationCount == 0) {
                            // Puts 16dp of vertical spacing between the items of the image list.
                            val vertical = ConvertUtils.dp2px(16F)
                            addItemDecoration(
                                LinearSpaceItemDecoration(
                                    vertical
                                )
                            )

                        }
                        layoutManager = LinearLayoutManager(this@WorkStationAdapter.context)
                        adapter = imgAdapter
                        // A newly built adapter is normally non-empty. If it is not, only position
                        // 0 is notified, with the list size as the payload.
                        if (imgAdapter.data.isEmpty()) {
                            imgAdapter.setList(data.data)
                        } else {
                            imgAdapter.notifyItemChanged(0, data.data.size)//刷新更改
                        }

                        // The listener is read when the tap happens, so a listener set after
                        // binding still receives image clicks.
                        imgAdapter.setOnItemClickListener { _, view, position ->
                            if (listener != null) {
                                System.out.println("点击1")
                                listener!!.clickItem(
                                    view,
                                    imgAdapter.data[position]
                                )
                            }
                        }
                    }
                }else {
                    // Reached only when an earlier bind already attached a WorkImgAdapter to this
                    // RecyclerView. The old adapter is kept and its list is replaced.
                    var imgdadapter = holder.getView<RecyclerView>(R.id.rl_img).adapter as WorkImgAdapter
                    System.out.println(imgdadapter.data.size.toString() + "获取塑胶")
                    if (imgdadapter.data.isEmpty()) {
                        imgdadapter.setList(data.data)
                    } else if (imgdadapter.data.size != data.data.size) {
                        imgdadapter.setList(data.data)
                    } else {
                        imgdadapter.setList(data.data);
                    }
                    imgdadapter.setOnItemClickListener { _, view, position ->
                        listener?.clickItem(
                            view,
                            imgdadapter.data[position]
                        )
                    }
                }
            }
        }

    }


    //点击事件
    private var listener: onItemClickListener? = null
    /**
     * Limit for forced creation of card adapters; set through setNumber.
     */
    var  numbers:Int=0  //grid的个数
    var imgnumbers:Int=0//图片的个数
    /**
     * Reset to 0 by setState, which makes the next image binds build fresh adapters.
     */
    var  imgeAdapterState=0 //判读图片是否初始化过了


    /**
     * Updates both limits but leaves the counters alone, so call setState as well when a rebuild
     * is wanted.
     */
    fun setNumber(number:Int,imgnumbers:Int){
        this.numbers=number
        this.imgnumbers=imgnumbers
    }
    
    /**
     * Clears the creation counters so the next image and card binds build new child adapters, up
     * to the limits.
     */
    fun setState(){
        imgAdapter=null
        cardAdapter=null
        cardAdapterState=0
        imgeAdapterState=0

    }


    /**
     * clickItem receives a null view for banner taps and the tapped view for card and image taps;
     * convert never calls clickItems.
     */
    interface onItemClickListener {
        fun clickItem(v: View?, data: WorkStationBean.typeData)
        fun clickItems(v: View, data: WorkStationBean.typeData)
    }
    /**
     * Replaces any earlier listener; the click lambdas of the child adapters read this field when
     * a tap happens.
     */
    fun setOnItemClickListener(listener: onItemClickListener) {
        this.listener = listener




    }


}
