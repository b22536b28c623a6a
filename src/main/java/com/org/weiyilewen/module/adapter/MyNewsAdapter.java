/*
 * Renders posts in adapter_my_news rows, in a list that can load more pages. A full bind first
 * wires the title's topic click through TopicDetailCommon, wrapping the listener from
 * setOnTopicClick in a weak callback. It then picks the status line from the audit status, a
 * visibility label from the client value, and an image layout from the display style. Refreshes
 * that carry a payload skip the full bind and go only to setView, whose body is empty, so those
 * updates leave the row as it was.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.common.topic.OnTopicDetailClick;
import com.org.weiyilewen.common.topic.TopicDetailCommon;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.ExpandableTextView;

import java.util.List;

public class MyNewsAdapter extends BaseQuickAdapter<V2PostDetailInfo, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    /**
     * The listener is read at bind time and wrapped anew on every bind. Rows bound before
     * setOnTopicClick is called hold whatever value the field had then, until they are bound
     * again.
     */
    private OnTopicDetailClick onTopicClick;

    public void setOnTopicClick(OnTopicDetailClick onTopicClick) {
        this.onTopicClick = onTopicClick;
    }



    public MyNewsAdapter(Context context, List<V2PostDetailInfo> data) {
        super(R.layout.adapter_my_news,data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, V2PostDetailInfo t, List<?> list) {
        super.convert(baseViewHolder, t, list);
            // An empty payload list means a normal full bind. A non-empty one comes from a notify
            // call with a payload and is routed to setView instead.
            if (list.isEmpty()){
                convert(baseViewHolder,t);
            }else {

                setView(baseViewHolder,t);
            }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, V2PostDetailInfo bbsBean) {

        // The current layout position is passed along with the post, so the click handling can
        // tell which row it came from.
        TopicDetailCommon.setTopicClick((ExpandableTextView) baseViewHolder.getView(R.id.tv_label_title),bbsBean,-1,baseViewHolder.getLayoutPosition(),"",new TopicDetailCommon.WeakLongTimeCallback(onTopicClick));


        // Audit status 1 shows only the reviewing label and status 3 only the revoke label. Any
        // other value shows only the release time, so exactly one of the three views is visible.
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

        // Client value 4 marks the post "仅自己可见". Any other value clears the label, so a recycled
        // row does not keep an old one.
        if (bbsBean.getClient()==4){
            baseViewHolder.setText(R.id.my,"仅自己可见");
        }else {
            baseViewHolder.setText(R.id.my,"");
        }

        // Style 2 shows one large cover in iv_1 and hides the three grid slots while keeping their
        // container visible. Style 3 fills up to three slots, and style 1 hides both image areas.
        // Any other style value leaves these views as the recycled row had them.
        if (bbsBean.getDisplayStyle()==2){
            //一张大图

            baseViewHolder.setGone(R.id.iv_1,false);
            baseViewHolder.setGone(R.id.ll_img_container,false);
            baseViewHolder.setGone(R.id.iv_2_1,true);
            baseViewHolder.setGone(R.id.iv_2_2,true);
            baseViewHolder.setGone(R.id.iv_2_3,true);

            AppImageLoader.RoundImage(bbsBean.getCover(),(ImageView) baseViewHolder.getView(R.id.iv_1),4,baseViewHolder.itemView.getContext());
        }else if (bbsBean.getDisplayStyle()==3){
            baseViewHolder.setGone(R.id.iv_1,true);
            baseViewHolder.setGone(R.id.ll_img_container,false);
            //最多显示3张图片
            String[] split = TextUtils.isEmpty(bbsBean.getCover()) ? new String[0] : bbsBean.getCover().split(",");
            // At most three slots are filled. "a,b,c,d" fills 3 and ignores d. "a" fills only the
            // first slot and hides the other two.
            int realSize = Math.min(split.length, 3);
            // setVisible leaves unused slots invisible rather than gone, so they keep their space.
            // For example, "a,b" gives realSize 2: iv_2_1 and iv_2_2 are shown and iv_2_3 stays
            // invisible.
            baseViewHolder.setVisible(R.id.iv_2_1, realSize > 0);
            baseViewHolder.setVisible(R.id.iv_2_2, realSize > 1);
            baseViewHolder.setVisible(R.id.iv_2_3, realSize > 2);
            if (!TextUtils.isEmpty(bbsBean.getCover())){
                for (int i=0;i<realSize;i++){
                    if (i==0){
                        // Each slot keeps its URL in the view tag. A different URL first replaces
                        // the tag and then loads it. A matching tag loads the same URL again from
                        // the tag, so both branches request the image every time.
                        if (!split[i].equals(baseViewHolder.getView(R.id.iv_2_1).getTag())){

                            baseViewHolder.getView(R.id.iv_2_1).setTag(split[i]);
                            AppImageLoader.RoundImage(
                                    baseViewHolder.getView(R.id.iv_2_1).getTag(),
                                    (ImageView) baseViewHolder.getView(R.id.iv_2_1),
                                    4,baseViewHolder.itemView.getContext());

                        }else {
                            // Logs the style, the slot index and the URL cached in the tag.
                            System.out.println(bbsBean.getDisplayStyle()+"获取type"+i+"下标"+ baseViewHolder.getView(R.id.iv_2_1).getTag());
                            AppImageLoader.RoundImage( baseViewHolder.getView(R.id.iv_2_1).getTag(), (ImageView) baseViewHolder.getView(R.id.iv_2_1),4,baseViewHolder.itemView.getContext());
                        }


                    }else if (i==1){
                        if (!split[i].equals(baseViewHolder.getView(R.id.iv_2_2).getTag())){

                            baseViewHolder.getView(R.id.iv_2_2).setTag(split[i]);
                            AppImageLoader.RoundImage(
                                    baseViewHolder.getView(R.id.iv_2_2).getTag(),
                                    (ImageView) baseViewHolder.getView(R.id.iv_2_2),
                                    4,baseViewHolder.itemView.getContext()
                            );

                        }else {
                            System.out.println(bbsBean.getDisplayStyle()+"获取type"+i+"下标"+ baseViewHolder.getView(R.id.iv_2_2).getTag());
                            AppImageLoader.RoundImage( baseViewHolder.getView(R.id.iv_2_2).getTag(), (ImageView) baseViewHolder.getView(R.id.iv_2_2),4,baseViewHolder.itemView.getContext());
                        }


                    }else if (i==2) {
                        if (!split[i].equals(baseViewHolder.getView(R.id.iv_2_3).getTag())) {

                            baseViewHolder.getView(R.id.iv_2_3).setTag(split[i]);
                            AppImageLoader.RoundImage(
                                    baseViewHolder.getView(R.id.iv_2_3).getTag(),
                                    (ImageView) baseViewHolder.getView(R.id.iv_2_3),
                                    4, baseViewHolder.itemView.getContext()
                            );

                        } else {
                            System.out.println(bbsBean.getDisplayStyle() + "获取type" + i + "下标" + baseViewHolder.getView(R.id.iv_2_3).getTag());
                            AppImageLoader.RoundImage(baseViewHolder.getView(R.id.iv_2_3).getTag(), (ImageView) baseViewHolder.getView(R.id.iv_2_3), 4, baseViewHolder.itemView.getContext());
                        }
                    }

                }
            }
        }else if (bbsBean.getDisplayStyle()==1){
            // Style 1 is text only, so the single image and the grid container are both removed.
            baseViewHolder.setGone(R.id.iv_1,true);
            baseViewHolder.setGone(R.id.ll_img_container,true);

        }

        // Runs after a full bind too, so anything setView adds applies to both kinds of refresh.
        setView(baseViewHolder,bbsBean);



    }

    /**
     * The body is empty, so a refresh with a payload changes nothing in the row.
     */
    private void setView(BaseViewHolder baseViewHolder, V2PostDetailInfo bbsBean) {

    }
}
