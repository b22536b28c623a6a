/*
 * Binds posts into adapter_bbs_my_publish rows, in a list that can load more pages. Each bind
 * wires the topic click with the "my_bbs" flag, shows the community name tip and the audit labels,
 * and builds a nested three-column image grid from the comma-separated cover URLs. Tapping a
 * thumbnail opens the image viewer at that index. Lifting a finger on the grid opens the post's
 * detail page.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.topic.OnTopicDetailClick;
import com.org.weiyilewen.common.topic.TopicDetailCommon;
import com.org.weiyilewen.model.BBSImgBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.utils.image.GridImageUtil;
import com.org.weiyilewen.views.DefaultItemAnimator;
import com.org.weiyilewen.views.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class MyPublishBBSAdapter extends BaseQuickAdapter<V2PostDetailInfo, BaseViewHolder> implements LoadMoreModule {



    /**
     * Wrapped in a new weak callback on every bind, so set it before the rows are bound.
     */
    private OnTopicDetailClick onTopicClick;

    public void setOnTopicClick(OnTopicDetailClick onTopicClick) {
        this.onTopicClick = onTopicClick;
    }



    public MyPublishBBSAdapter( Context context,String PAGE_FLAG, List<V2PostDetailInfo> datas) {
        super(R.layout.adapter_bbs_my_publish, datas);
      

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, V2PostDetailInfo t, List<?> list) {
        super.convert(baseViewHolder, t, list);
        // Payload or not, every refresh runs the full bind.
        convert(baseViewHolder,t);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, V2PostDetailInfo bbsBean) {
        //标签点击
        TopicDetailCommon.setTopicClick((ExpandableTextView) baseViewHolder.getView(R.id.tv_label_title),bbsBean,-1,baseViewHolder.getLayoutPosition(),"my_bbs",new TopicDetailCommon.WeakLongTimeCallback(onTopicClick));


        // The whole tip row is shown only when the community name is non-empty. Otherwise it is
        // removed, so a recycled row does not keep an old name.
        LinearLayout linearLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_bbs_tip);
         if (!TextUtils.isEmpty(bbsBean.getCommunityName())){
             linearLayout.setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.tv_bbs_tip,bbsBean.getCommunityName());
        }else {
             linearLayout.setVisibility(View.GONE);
         }


        // Status 1 shows the reviewing label and status 3 the revoke label. Any other value hides
        // both, and this layout has no time label.
        if (bbsBean.getAuditStatus() == 1){
            baseViewHolder.setGone(R.id.tv_reviewing,false);
            baseViewHolder.setGone(R.id.tv_revoke,true);
        }else if (bbsBean.getAuditStatus() == 3){
            baseViewHolder.setGone(R.id.tv_reviewing,true);
            baseViewHolder.setGone(R.id.tv_revoke,false);
        }else {
            baseViewHolder.setGone(R.id.tv_reviewing,true);
            baseViewHolder.setGone(R.id.tv_revoke,true);
        }

        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_img);
        // With nested scrolling off, the inner grid does not take vertical scroll from the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        if (!TextUtils.isEmpty(bbsBean.getCover())){
            String[] split = bbsBean.getCover().split(",");
            recyclerView.setVisibility(View.VISIBLE);
            ArrayList<BBSImgBean> imgBeans= GridImageUtil.setImgBean(split);
            // Every bind creates a new layout manager and adapter. Four URLs, "a,b,c,d", give two
            // rows: three thumbnails, then one.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
            BBSImgAdapter mAdapter = new BBSImgAdapter(imgBeans);
            recyclerView.setAdapter(mAdapter);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {

                    // i is the thumbnail's position in the grid, so it indexes the same imgBeans
                    // list built for this row.
                    GridImageUtil.openImg(imgBeans,i);
                }
            });


            // Returning false lets the grid go on handling the event itself. An ACTION_UP anywhere
            // over it also opens the detail page for this post's id.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (v.getId() == 0){

                    }else if (event.getAction() == MotionEvent.ACTION_UP){
                        CommonFun.gotoBBSContentDetail(bbsBean.getId());

                    }
                    return false;
                }
            });
        }else {
            // Without a cover string the grid is removed. Its old adapter and listeners stay
            // attached but are not visible.
            recyclerView.setVisibility(View.GONE);

        }







    }


}
