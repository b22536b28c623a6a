/*
 * Renders a mixed feed of posts with load-more support, picking one of seven row types, 0 to 6,
 * each tied to a layout in the constructor. convert first hands the title view to TopicCommon for
 * topic handling, then branches on the row type. Type 0 shows a source line with an optional
 * cover; type 1 shows a release time; types 2 and 3 show a cover and a time; video and live rows
 * also fill an author header through setView; and community posts get an image grid from
 * setBBSView. The whereCome and isFollowList values from the constructor decide in setView whether
 * a row offers its close button.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.common.topic.OnTopicClick;
import com.org.weiyilewen.common.topic.TopicCommon;
import com.org.weiyilewen.model.BBSImgBean;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2PostInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.image.GridImageUtil;
import com.org.weiyilewen.views.DefaultItemAnimator;
import com.org.weiyilewen.views.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示列表
 */
public class OtherRecommendAdapter extends BaseMultiItemQuickAdapter<V2CommonBean.DataDTO, BaseViewHolder> implements LoadMoreModule {
    /**
     * 判断是否从关注列表进入
     */
    private boolean isFollowList = false;
    /***
     * 来源
     */
    private String whereCome;
    /**
     * Used by setBBSView to build the GridLayoutManager of each image grid.
     */
    private Context context;
    /**
     * Set through setOnTopicClick and may stay null; every bind wraps it in a new
     * TopicCommon.WeakLongTimeCallback.
     */
    private OnTopicClick onTopicClick;

    public OtherRecommendAdapter(Context context, String whereCome, List<V2CommonBean.DataDTO> datas, boolean isFollowList) {
        super(datas);
        this.context = context;
        this.whereCome = whereCome;
        this.isFollowList = isFollowList;
        // Types 2 and 3 share adapter_news_11, so they look alike while staying separate view
        // types.
        addItemType(0, R.layout.adapter_news_0);
        addItemType(1, R.layout.adapter_news_33);
        addItemType(2, R.layout.adapter_news_11);
        addItemType(3, R.layout.adapter_news_11);
        addItemType(4, R.layout.adapter_news_6);
        addItemType(5, R.layout.adapter_news_4);
        addItemType(6, R.layout.adapter_news_5);
    }

    public void setOnTopicClick(OnTopicClick onTopicClick) {
        this.onTopicClick = onTopicClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, V2CommonBean.DataDTO item, List<? extends Object> payloads) {
        // Partial updates with payloads run the full bind below, so a payload change redraws the
        // whole row.
        super.convert(helper, item, payloads);
        convert(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2CommonBean.DataDTO item) {

        //话题
        TopicCommon.setTopicClick((ExpandableTextView) helper.getView(R.id.tv_label_title), item, helper.getItemViewType(), helper.getLayoutPosition(), whereCome, new TopicCommon.WeakLongTimeCallback(onTopicClick));
        //医生
        V2DoctorInfo doctorInfo = item.getDoctorInfo();
        //文章消息
        V2PostInfo postInfo = item.getPostInfo();
        // Every row type reads the post info, and types 0, 4 and 5 also read the doctor info, so
        // items of those types must carry them.
        switch (helper.getItemViewType()) {
            case 0:
                ImageView iv_1 = helper.getView(R.id.iv_1);
                // The source is the real name alone when the title is null or empty; otherwise
                // name and title are joined by a space, so name "A" with title "B" shows "A B".
                helper.setText(R.id.tv_source, TextUtils.isEmpty(doctorInfo.getTitle()) ? doctorInfo.getRealName() : doctorInfo.getRealName() + " " + doctorInfo.getTitle());
                if (!TextUtils.isEmpty(postInfo.getCover())) {
                    // The cover holds comma-separated image addresses, and only the first is
                    // shown: "a.jpg,b.jpg" loads a.jpg with corner radius 4.
                    String[] s = postInfo.getCover().split(",");
                    iv_1.setVisibility(View.VISIBLE);
                    AppImageLoader.RoundImage(s[0], iv_1, 4);
                } else {
                    // GONE keeps a reused row from showing the previous item's picture.
                    iv_1.setVisibility(View.GONE);
                }

                break;
            case 1:
                //空白没图展示
                if (item.getPostInfo().getReleaseTimePeriod() != null) {
                    helper.setText(R.id.tv_time, item.getPostInfo().getReleaseTimePeriod());
                } else {
                    // An empty string is written so a reused row doesn't keep an old time.
                    helper.setText(R.id.tv_time, "");
                }
                break;
            case 2:
            case 3:
                //图文显示
                if (!TextUtils.isEmpty(postInfo.getCover())) {
                    String[] s = postInfo.getCover().split(",");
                    // setGone(false) makes the picture visible; types 2 and 3 share one layout, so
                    // one branch serves both.
                    helper.setGone(R.id.iv_1, false);
                    AppImageLoader.RoundImage(s[0], (ImageView) helper.getView(R.id.iv_1), 4);
                } else {
                    helper.setGone(R.id.iv_1, true);
                }
                if (item.getPostInfo().getReleaseTimePeriod() != null) {
                    helper.setText(R.id.tv_time, item.getPostInfo().getReleaseTimePeriod());
                } else {
                    helper.setText(R.id.tv_time, "");
                }
                break;
            case 4:
                //视频
                if (!TextUtils.isEmpty(postInfo.getCover())) {
                    String[] s = postInfo.getCover().split(",");
                    AppImageLoader.RoundImage(s[0], (ImageView) helper.getView(R.id.iv_icon_video), 4);
                } else {
                    // Without a cover, a video row falls back to the default image, while picture
                    // rows hide the view instead.
                    AppImageLoader.RoundImage(Integer.valueOf(R.mipmap.icon_default), (ImageView) helper.getView(R.id.iv_icon_video), 4);

                }
                setView(helper, item);
                break;
            case 5:
                //直播中
                if (postInfo.getStatus() != null && postInfo.getStatus() == 4) {
                    // A post status of 4 shows the live badge with its animation and hides the
                    // video icon. Any other status, including null, does the reverse, using
                    // invisible views that keep their space.
                    helper.setVisible(R.id.iv_video, false).setVisible(R.id.rl_living, true);
                    AppImageLoader.LoadGif(R.mipmap.icon_living_gif, (ImageView) helper.getView(R.id.iv_living));
                } else {
                    helper.setVisible(R.id.iv_video, true).setVisible(R.id.rl_living, false);

                }
                // This animation loads whatever the status.
                AppImageLoader.LoadGif(R.raw.icon_living, (ImageView) helper.getView(R.id.iv_live));
                // Unlike the other types, the whole cover string is passed without splitting on
                // commas.
                AppImageLoader.RoundImage(postInfo.getCover(), (ImageView) helper.getView(R.id.iv_4), 4);
                setView(helper, item);
                break;
            case 6:
                //BBS
                helper.setGone(R.id.ll_list_bottom, true);
                // The bottom bar was just hidden for community posts; setBBSView then fills the
                // topic label and image grid.
                setBBSView(helper, item);
                break;
            default:
                break;
        }


    }

    /**
     * Fills the author header of video and live rows: release time, name, optional title, circular
     * avatar and close button. Only types 4 and 5 call it, and the type-0 check would skip
     * everything for that type.
     */
    private void setView(BaseViewHolder helper, V2CommonBean.DataDTO item) {
        //类型0不显示
        if (helper.getItemViewType() != 0) {
            V2DoctorInfo doctorInfo = item.getDoctorInfo();
            //时间设置
            if (item.getPostInfo().getReleaseTimePeriod() != null) {
                helper.setText(R.id.tv_time, item.getPostInfo().getReleaseTimePeriod());
            } else {
                helper.setText(R.id.tv_time, "");
            }
            helper.setText(R.id.tv_user_name, doctorInfo.getRealName());
            try {
                // The title view is hidden when the title is null or empty, and filled only when
                // it has text.
                helper.setGone(R.id.tv_user_title, TextUtils.isEmpty(doctorInfo.getTitle()));
                if (!TextUtils.isEmpty(doctorInfo.getTitle())) {
                    helper.setText(R.id.tv_user_title, doctorInfo.getTitle());
                }
            } catch (Exception e) {

            }
            // The default head image serves as both placeholder and error image.
            AppImageLoader.CircleImage(doctorInfo.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, (ImageView) helper.getView(R.id.iv_avatar));

            //关闭
            if (doctorInfo.getUserId() != SPUtils.getInstance().getLong("user_id") && whereCome.equals("news_home") && !isFollowList) {
                // The close button shows only when the author's id differs from the one stored in
                // SPUtils under "user_id", the source is "news_home", and the list is not the
                // follow list. whereCome must be non-null here, since equals is called on it.
                helper.setGone(R.id.iv_close, false);
            } else {
                helper.setGone(R.id.iv_close, true);
            }
        }
    }

    /**
     * BBS
     *
     * @param helper
     * @param item
     */
    private void setBBSView(BaseViewHolder helper, V2CommonBean.DataDTO item) {

        // The topic label shows the post's community name, or is GONE when that name is null or
        // empty.
        LinearLayout ll_bbs_tip = helper.getView(R.id.ll_bbs_tip);
        //话题
        if (!TextUtils.isEmpty(item.getPostInfo().getCommunityName())) {
            ll_bbs_tip.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_bbs_tip, item.getPostInfo().getCommunityName());
        } else {
            ll_bbs_tip.setVisibility(View.GONE);
        }


        RecyclerView rv_img = helper.getView(R.id.rv_img);
        // Nested scrolling is off so the inner grid doesn't take scroll gestures from the feed
        // around it.
        rv_img.setNestedScrollingEnabled(false);
        //图片
        if (!TextUtils.isEmpty(item.getPostInfo().getCover())) {
            // Each comma-separated entry becomes one grid cell, three per row, so five images fill
            // a row of three and a row of two.
            String[] split = item.getPostInfo().getCover().split(",");
            rv_img.setVisibility(View.VISIBLE);
            ArrayList<BBSImgBean> imgBeans = GridImageUtil.setImgBean(split);
            //设置数据
            rv_img.setLayoutManager(new GridLayoutManager(context, 3));
            // A new adapter and layout manager are made on every bind, so the grid always matches
            // the current item.
            BBSImgAdapter bbsImgAdapter = new BBSImgAdapter(imgBeans);
            rv_img.setAdapter(bbsImgAdapter);
            rv_img.setItemAnimator(new DefaultItemAnimator());
            //跳转
            bbsImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Opens the image list at the tapped position. imgBeans is captured per bind,
                    // so it belongs to the post this row shows.
                    GridImageUtil.openImg(imgBeans, position);
                }
            });
        } else {
            // Posts without images hide the grid so a reused row drops the old pictures.
            rv_img.setVisibility(View.GONE);
        }

    }

    private ArrayList<BBSImgBean> setImgBean(String[] imgArr, int type) {
        ArrayList<BBSImgBean> imgBeans = new ArrayList<>();

        for (int i = 0; i < imgArr.length; i++) {
            BBSImgBean bbsImgBean = new BBSImgBean();
            bbsImgBean.setItemType(type);
            bbsImgBean.setImg(imgArr[i]);
            imgBeans.add(bbsImgBean);
        }

        return imgBeans;
    }

}
