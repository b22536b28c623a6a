/*
 * Renders forum post rows from V2CommonBean.DataDTO: author name, title and avatar, post time,
 * topic text, community tag, and an image grid backed by a nested BBSImgAdapter. whereCome is
 * fixed at construction and decides which controls show. setView compares it with "bbs_home" and
 * "other_info" and is the only work done for a payload refresh, while a bind with no payload
 * rebuilds the whole row. Topic taps reach the OnTopicClick given through setOnTopicClick, and
 * taps on the image grid open the image viewer or the post detail.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.topic.OnTopicClick;
import com.org.weiyilewen.common.topic.TopicCommon;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.image.GridImageUtil;
import com.org.weiyilewen.views.DefaultItemAnimator;
import com.org.weiyilewen.views.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class BBSAdapter extends BaseQuickAdapter<V2CommonBean.DataDTO, BaseViewHolder> implements LoadMoreModule{
    private Context context;
    private String whereCome;
    private long user_id;

    /**
     * Each bind wraps the field's current value, so rows bound before this call keep a wrapper
     * around the earlier value, which is null if none was set.
     */
    public void setOnTopicClick(OnTopicClick onTopicClick) {
        this.onTopicClick = onTopicClick;
    }

    private OnTopicClick onTopicClick;

    public  BBSAdapter(Context context, String whereCome, List<V2CommonBean.DataDTO> list) {
        super(R.layout.adapter_bbs, list);
        this.context = context;
        this.whereCome = whereCome;
        user_id = SPUtils.getInstance().getLong("user_id");
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CommonBean.DataDTO item, List<?> payloads) {
        super.convert(holder, item, payloads);
        // With no payload the whole row is bound. With any payload only the visibility rules in
        // setView run, leaving text and images as they were.
        if (payloads.isEmpty()) {
            convert(holder, item);
        }else{
            setView(holder,item);
        }
    }

    /**
     * whereCome is compared with equals, so it must not be null. The close icon shows only on
     * "bbs_home" and only for posts whose author id differs from the stored user_id. On
     * "other_info" the bottom bar is hidden and the second time label shown; on any other screen
     * it is the reverse.
     */
    private void setView(BaseViewHolder holder, V2CommonBean.DataDTO bbsBean){
        if(bbsBean.getDoctorInfo().getUserId() != SPUtils.getInstance().getLong("user_id")&&whereCome.equals("bbs_home")){
            holder.setGone(R.id.iv_close,false);
        }else{
            holder.setGone(R.id.iv_close,true);
        }

        if(whereCome.equals("other_info")){
            holder.setGone(R.id.ll_list_bottom,true);
            holder.setGone(R.id.tv_time_2,false);
        }else{
            holder.setGone(R.id.ll_list_bottom,false);
            holder.setGone(R.id.tv_time_2,true);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CommonBean.DataDTO bbsBean) {
        setView(holder,bbsBean);

        // A null release period clears both time labels, so a recycled row does not keep the
        // previous post's time.
        if(bbsBean.getPostInfo().getReleaseTimePeriod()!= null){
            holder.setText(R.id.tv_time, bbsBean.getPostInfo().getReleaseTimePeriod());
            holder.setText(R.id.tv_time_2, bbsBean.getPostInfo().getReleaseTimePeriod());
        }else{
            holder.setText(R.id.tv_time, "");
            holder.setText(R.id.tv_time_2, "");
        }

        holder.setText(R.id.tv_user_name, bbsBean.getDoctorInfo().getRealName());
        // A null or empty title hides the title view, and its text is only set when there is
        // something to show.
        holder.setGone(R.id.tv_user_title, TextUtils.isEmpty(bbsBean.getDoctorInfo().getTitle()));
        if(!TextUtils.isEmpty(bbsBean.getDoctorInfo().getTitle())){
            holder.setText(R.id.tv_user_title, bbsBean.getDoctorInfo().getTitle());
        }
        AppImageLoader.CircleImage(bbsBean.getDoctorInfo().getAvatar(),R.mipmap.icon_default_head,R.mipmap.icon_default_head, holder.getView(R.id.iv_avatar));

        ExpandableTextView tvLabelTitle = holder.getView(R.id.tv_label_title);
        // The text view, the bean, -1, the current layout position and whereCome go to
        // TopicCommon, with onTopicClick wrapped in a TopicCommon.WeakLongTimeCallback.
        TopicCommon.setTopicClick(tvLabelTitle, bbsBean, -1, holder.getLayoutPosition(),whereCome,
                new TopicCommon.WeakLongTimeCallback(onTopicClick));


        LinearLayout llBbsTip = holder.getView(R.id.ll_bbs_tip);
        if(!TextUtils.isEmpty(bbsBean.getPostInfo().getCommunityName())){
            llBbsTip.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_bbs_tip, bbsBean.getPostInfo().getCommunityName());
        }else{
            llBbsTip.setVisibility(View.GONE);
        }

        RecyclerView rvImg = holder.getView(R.id.rv_img);
        // Nested scrolling is turned off so the inner grid does not take scroll gestures from the
        // outer list.
        rvImg.setNestedScrollingEnabled(false);
        if(!TextUtils.isEmpty(bbsBean.getPostInfo().getCover())){
            // Cover holds comma-separated URLs; for example "a.jpg,b.mp4" gives two cells. A new
            // three-column GridLayoutManager and a new BBSImgAdapter are created on every bind.
            String[] covers = bbsBean.getPostInfo().getCover().split(",");

            rvImg.setVisibility(View.VISIBLE);

            ArrayList imgBeans = GridImageUtil.setImgBean(covers);
            rvImg.setLayoutManager(new GridLayoutManager(context,3));
            BBSImgAdapter adapter = new BBSImgAdapter(imgBeans);
            rvImg.setAdapter(adapter);
            rvImg.setItemAnimator(new DefaultItemAnimator());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Opens the image viewer over the same list that feeds the grid, starting at
                    // the tapped cell.
                    GridImageUtil.openImg(imgBeans,position);
                }
            });

            rvImg.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Any finger release on the grid also opens the post detail. Returning false
                    // leaves the event unconsumed, so the grid and its item click listener still
                    // receive the touch.
                    if(v.getId() != 0&&event.getAction() == MotionEvent.ACTION_UP){
                        CommonFun.gotoBBSContentDetail(bbsBean.getPostInfo().getId());
                    }
                    return false;
                }
            });
        }else{
            rvImg.setVisibility(View.GONE);
        }
    }
}
