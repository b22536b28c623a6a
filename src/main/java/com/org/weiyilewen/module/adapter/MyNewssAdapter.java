/*
 * Renders posts with a layout chosen by view type, in a list that can load more pages. The
 * multi-item base adapter inflates one of three registered layouts from the type each item
 * reports. The bind wires the topic click, the audit-status labels and the visibility label the
 * same way for every type, then switches on the holder's view type to fill the image area.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.common.topic.OnTopicDetailClick;
import com.org.weiyilewen.common.topic.TopicDetailCommon;
import com.org.weiyilewen.model.BBSImgBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class MyNewssAdapter extends BaseMultiItemQuickAdapter<V2PostDetailInfo, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    private OnTopicDetailClick onTopicClick;

    public void setOnTopicClick(OnTopicDetailClick onTopicClick) {
        this.onTopicClick = onTopicClick;
    }


    /**
     * Type 1 maps to adapter_my_news, 2 to adapter_my_news1 and 3 to adapter_my_news2. An item
     * reporting any other type has no layout registered here.
     */
    public MyNewssAdapter(Context context, List<V2PostDetailInfo> data) {
        super(data);
        addItemType(1,R.layout.adapter_my_news);
        addItemType(2,R.layout.adapter_my_news1);
        addItemType(3,R.layout.adapter_my_news2);



    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, V2PostDetailInfo t, List<?> list) {
        super.convert(baseViewHolder, t, list);
        // Every refresh, with or without a payload, runs the full bind.
        convert(baseViewHolder,t);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, V2PostDetailInfo bbsBean) {
        // Every registered layout must contain tv_label_title, tv_time, tv_reviewing, tv_revoke
        // and my, because this shared part of the bind looks them up for all types.
        TopicDetailCommon.setTopicClick((ExpandableTextView) baseViewHolder.getView(R.id.tv_label_title),bbsBean,-1,baseViewHolder.getLayoutPosition(),"",new TopicDetailCommon.WeakLongTimeCallback(onTopicClick));


        if (bbsBean.getAuditStatus() == 1){
            baseViewHolder.setGone(R.id.tv_time,true);
            baseViewHolder.setGone(R.id.tv_reviewing,false);
            baseViewHolder.setGone(R.id.tv_revoke,true);
        }else if (bbsBean.getAuditStatus() == 3){
            baseViewHolder.setGone(R.id.tv_time,true);
            baseViewHolder.setGone(R.id.tv_reviewing,true);
            baseViewHolder.setGone(R.id.tv_revoke,false);
        }else {
            baseViewHolder.setGone(R.id.tv_time,false).setText(R.id.tv_time,bbsBean.getReleaseTimePeriod());
            baseViewHolder.setGone(R.id.tv_reviewing,true);
            baseViewHolder.setGone(R.id.tv_revoke,true);
        }

        if (bbsBean.getClient()==4){
            baseViewHolder.setText(R.id.my,"仅自己可见");
        }else {
            baseViewHolder.setText(R.id.my,"");
        }

      // The view type, not the display style, drives the image area. Type 1 has no image, type 2
      // has one large cover and type 3 has up to three thumbnails. Any other type leaves the image
      // views untouched.
      switch (baseViewHolder.getItemViewType()){
          case 1:
               //无图
              System.out.println("无图");
              baseViewHolder.setGone(R.id.iv_1,true);

              baseViewHolder.setGone(R.id.ll_img_container,true);
              break;
          case 2:
              //一张大图
              baseViewHolder.setGone(R.id.iv_1,false);

              baseViewHolder.setGone(R.id.ll_img_container,false);
              baseViewHolder.setGone(R.id.iv_2_1,true);
              baseViewHolder.setGone(R.id.iv_2_2,true);
              baseViewHolder.setGone(R.id.iv_2_3,true);

              // Here the whole cover string goes to the loader unsplit, unlike type 3, which
              // splits it on commas.
              AppImageLoader.RoundImage(bbsBean.getCover(),(ImageView) baseViewHolder.getView(R.id.iv_1),4,baseViewHolder.itemView.getContext());
              break;

          case 3:

              baseViewHolder.setGone(R.id.iv_1,true);

              baseViewHolder.setGone(R.id.ll_img_container,false);
              //最多显示3张图片
              String[] split = TextUtils.isEmpty(bbsBean.getCover()) ? new String[0] : bbsBean.getCover().split(",");
              // "a,b,c,d" gives realSize 3, so d is ignored. "a" gives 1, which shows iv_2_1 and
              // leaves the other two invisible but still taking space.
              int realSize = Math.min(split.length, 3);
              baseViewHolder.setVisible(R.id.iv_2_1, realSize > 0);
              baseViewHolder.setVisible(R.id.iv_2_2, realSize > 1);
              baseViewHolder.setVisible(R.id.iv_2_3, realSize > 2);
              if (!TextUtils.isEmpty(bbsBean.getCover())){
                  for (int i=0;i<realSize;i++){
                      if (i==0){
                          // Each slot loads its URL directly, with no tag caching, so every bind
                          // requests the image again.
                          AppImageLoader.RoundImage(split[i],(ImageView) baseViewHolder.getView(R.id.iv_2_1),4,baseViewHolder.itemView.getContext());


                      }else if (i==1){

                          AppImageLoader.RoundImage(split[i],(ImageView) baseViewHolder.getView(R.id.iv_2_2),4,baseViewHolder.itemView.getContext());


                      }else if (i==2){

                          AppImageLoader.RoundImage(split[i],(ImageView) baseViewHolder.getView(R.id.iv_2_3),4,baseViewHolder.itemView.getContext());


                      }

                  }
              }
              break;
      }



    }

    /**
     * Wraps each URL in a BBSImgBean tagged with the given item type, keeping the order of the
     * split array. An empty array yields an empty list.
     */
    private ArrayList<BBSImgBean> setImgBean(String[] split,int type) {

        ArrayList<BBSImgBean> mIconUrls  = new ArrayList<>();
        for (int i=0;i<split.length;i++){
            BBSImgBean bbsImgBean = new BBSImgBean();
            bbsImgBean.setItemType(type);
            bbsImgBean.setImg(split[i]);
            mIconUrls.add(bbsImgBean);
        }

        return mIconUrls;
    }
}
