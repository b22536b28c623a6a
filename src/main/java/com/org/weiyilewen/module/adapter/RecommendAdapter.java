/*
 * Renders a mixed post feed in which each item's type picks one of seven layouts registered in the
 * constructor. convert first hooks topic clicks on the title through TopicCommon. It then fills
 * the type-specific media: a single cover, three thumbnails, a video cover, a live badge or a
 * nested image grid. Types 1 to 6 then go through setView for the author row and close button,
 * whose visibility depends on whereCome and isFollowList, both fixed at construction.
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

public class RecommendAdapter extends BaseMultiItemQuickAdapter<V2CommonBean.DataDTO, BaseViewHolder> implements LoadMoreModule {
    /**
     * When true, setView hides the close button on every item.
     */
    private boolean isFollowList = false;
    private Context context;
    private OnTopicClick onTopicClick;
    /**
     * Compared with "news_home" in setView and handed to TopicCommon for each bound row.
     */
    private String whereCome;

    /**
     * convert reads this field at each bind, so rows bound before this call keep the listener they
     * were given.
     */
    public void setOnTopicClick(OnTopicClick onTopicClick) {
        this.onTopicClick = onTopicClick;
    }

    public RecommendAdapter(Context context, String whereCome, List<V2CommonBean.DataDTO> list, boolean isFollowList) {
        super(list);
        this.context = context;
        this.whereCome = whereCome;
        this.isFollowList = isFollowList;
        // Type numbers do not follow the layout suffixes: for example, type 1 uses adapter_news_3
        // and type 4 uses adapter_news_6.
        addItemType(0, R.layout.adapter_news_0);
        addItemType(1, R.layout.adapter_news_3);
        addItemType(2, R.layout.adapter_news_1);
        addItemType(3, R.layout.adapter_news_2);
        addItemType(4, R.layout.adapter_news_6);
        addItemType(5, R.layout.adapter_news_4);
        addItemType(6, R.layout.adapter_news_5);
    }


    /**
     * A payload refresh still rebinds the whole row through the two-argument convert, so the
     * payload contents do not narrow the work.
     */
    @Override
    protected void convert(BaseViewHolder holder, V2CommonBean.DataDTO bean, List payload) {
        super.convert(holder, bean, payload);
        convert(holder, bean);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CommonBean.DataDTO bean) {
        // Runs for every type, so all seven layouts need a tv_label_title that is an
        // ExpandableTextView for this cast to hold.
        TopicCommon.setTopicClick((ExpandableTextView) holder.getView(R.id.tv_label_title), bean, holder.getItemViewType(), holder.getLayoutPosition(), whereCome, new TopicCommon.WeakLongTimeCallback(onTopicClick));
        V2DoctorInfo doctorInfo = bean.getDoctorInfo();
        V2PostInfo postInfo = bean.getPostInfo();
        switch (holder.getItemViewType()) {
            case 0:
                ImageView iv1 = holder.getView(R.id.iv_1);
                // Type 0 binds its author text here because setView skips this type. The title
                // follows a space only when it is non-empty.
                holder.setText(R.id.tv_source, TextUtils.isEmpty(doctorInfo.getTitle()) ? doctorInfo.getRealName() : (doctorInfo.getRealName() + " " + doctorInfo.getTitle()));
                // Only the first comma-separated cover URL is shown. Without a cover the image is
                // hidden.
                if (!TextUtils.isEmpty(postInfo.getCover())) {
                    String[] cover = postInfo.getCover().split(",");
                    iv1.setVisibility(View.VISIBLE);
                    AppImageLoader.RoundImagees(cover[0], iv1, 4);
                } else {
                    iv1.setVisibility(View.GONE);
                }
                break;
            case 1:
                System.out.println(doctorInfo.getRealName() + "获取name");
                setView(holder, bean);
                break;
            case 2:
                // Here the cover string is passed without splitting, so it reaches the loader
                // exactly as stored.
                AppImageLoader.RoundImagees(postInfo.getCover(), (ImageView) holder.getView(R.id.iv_1), 4);
                setView(holder, bean);
                break;
            case 3:
                ImageView iv_2_1 = holder.getView(R.id.iv_2_1);
                ImageView iv_2_2 = holder.getView(R.id.iv_2_2);
                ImageView iv_2_3 = holder.getView(R.id.iv_2_3);
                List<ImageView> ivList = new ArrayList<>();
                ivList.add(iv_2_1);
                ivList.add(iv_2_2);
                ivList.add(iv_2_3);
                if (!TextUtils.isEmpty(postInfo.getCover())) {
                    String[] cover2 = postInfo.getCover().split(",");
                    // At most three thumbnails are filled. A cover with five URLs fills all three.
                    // A cover with two gives the third view the default icon.
                    int min = Math.min(cover2.length, 3);
                    System.out.println(min + "湖区哦床啊和" + postInfo.getCover());
                    for (int i = 0; i < min; i++) {
                        AppImageLoader.RoundImagees(cover2[i], ivList.get(i), 4);
                    }
                    // Slots past the last URL get the default icon, so a recycled row keeps no
                    // image from an earlier post.
                    for (int i = min; i < 3; i++) {
                        AppImageLoader.RoundImagees(R.mipmap.icon_default, ivList.get(i), 4);
                    }
                } else {
                    for (int i = 0; i < 3; i++) {
                        AppImageLoader.RoundImagees(R.mipmap.icon_default, ivList.get(i), 4);
                    }
                }
                setView(holder, bean);
                break;
            case 4:
                if (!TextUtils.isEmpty(postInfo.getCover())) {
                    String[] cover4 = postInfo.getCover().split(",");
                    // Only the first cover URL is used. An empty cover falls back to the default
                    // icon.
                    AppImageLoader.RoundImage(cover4[0], holder.getView(R.id.iv_icon_video), 4);
                } else {
                    AppImageLoader.RoundImage(R.mipmap.icon_default, holder.getView(R.id.iv_icon_video), 4);
                }
                setView(holder, bean);
                break;
            case 5:
                // Status is a boxed value, hence the null check before comparing. Status 4 hides
                // the play icon and shows the live badge with its animation.
                if (postInfo.getStatus() != null && postInfo.getStatus() == 4) {
                    holder.setVisible(R.id.iv_video, false).setVisible(R.id.rl_living, true);
                    AppImageLoader.LoadGif(R.mipmap.icon_living_gif, holder.getView(R.id.iv_living));
                } else {
                    holder.setVisible(R.id.iv_video, true).setVisible(R.id.rl_living, false);
                }
                AppImageLoader.LoadGif(R.raw.icon_living, holder.getView(R.id.iv_live));
                AppImageLoader.RoundImage(postInfo.getCover(), holder.getView(R.id.iv_4), 4);
                setView(holder, bean);
                break;
            case 6:
                setBBSView(holder, bean);
                setView(holder, bean);
                break;
            default:
        }
    }


    /**
     * Fills the shared author row: release time, name, optional title, round avatar and close
     * button. Type 0 is turned away first because its layout binds the author in convert.
     */
    private void setView(BaseViewHolder holder, V2CommonBean.DataDTO bean) {
        if (holder.getItemViewType() == 0) {
            return;
        }
        V2DoctorInfo doctorInfo = bean.getDoctorInfo();
//        消息处理逻辑：我发布的不显示关闭
//        推荐页面中其他用户发布的内容，都显示关闭

        if (bean.getPostInfo().getReleaseTimePeriod() != null) {
            holder.setText(R.id.tv_time, bean.getPostInfo().getReleaseTimePeriod());
        } else {
            holder.setText(R.id.tv_time, "");
        }
        holder.setText(R.id.tv_user_name, doctorInfo.getRealName());
        // Any exception from the title calls is caught and dropped, so binding goes on to the
        // avatar and close button.
        try {
            holder.setGone(R.id.tv_user_title, TextUtils.isEmpty(doctorInfo.getTitle()));
            if (!TextUtils.isEmpty(doctorInfo.getTitle())) {
                holder.setText(R.id.tv_user_title, doctorInfo.getTitle());
            }
        } catch (Exception e) {
        }
        AppImageLoader.CircleImage(doctorInfo.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, holder.getView(R.id.iv_avatar));
        // The close button hides if the author is the logged-in user (id stored under "user_id"),
        // if the source is not "news_home", or if this is a follow list. Example: source
        // "news_home", isFollowList false, author 7 and stored id 9 give a visible button; a
        // stored id of 7 hides it.
        if (doctorInfo.getUserId() == SPUtils.getInstance().getLong("user_id") || !whereCome.equals("news_home") || isFollowList) {
            holder.setGone(R.id.iv_close, true);
        } else {
            holder.setGone(R.id.iv_close, false);
        }
    }

    /**
     * Shows the community tag when present, and a three-column nested grid built from the
     * comma-separated cover.
     */
    private void setBBSView(BaseViewHolder holder, V2CommonBean.DataDTO bean) {
        LinearLayout ll_bbs_tip = holder.getView(R.id.ll_bbs_tip);
        if (!TextUtils.isEmpty(bean.getPostInfo().getCommunityName())) {
            ll_bbs_tip.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_bbs_tip, bean.getPostInfo().getCommunityName());
        } else {
            ll_bbs_tip.setVisibility(View.GONE);
        }

        RecyclerView rv_img = holder.getView(R.id.rv_img);
        // Turned off so the inner grid does not take scroll gestures from the outer feed.
        rv_img.setNestedScrollingEnabled(false);
        if (!TextUtils.isEmpty(bean.getPostInfo().getCover())) {
            String[] posterUrl = bean.getPostInfo().getCover().split(",");
            rv_img.setVisibility(View.VISIBLE);
            // A new layout manager, adapter and animator are made on each bind, replacing what a
            // recycled row held. A tap opens all the images at the tapped position.
            ArrayList<BBSImgBean> imgBeans = GridImageUtil.setImgBean(posterUrl);
            rv_img.setLayoutManager(new GridLayoutManager(context, 3));
            final BBSImgAdapter adapter = new BBSImgAdapter(imgBeans);
            rv_img.setAdapter(adapter);
            rv_img.setItemAnimator(new DefaultItemAnimator());
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    GridImageUtil.openImg(imgBeans, position);
                }
            });
        } else {
            rv_img.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each URL in a BBSImgBean with the given item type, in input order. An empty array
     * gives an empty list.
     */
    private ArrayList<BBSImgBean> setImgBean(String[] posterUrl, int type) {
        ArrayList<BBSImgBean> list = new ArrayList<>();
        for (int i = 0; i < posterUrl.length; i++) {
            BBSImgBean bean = new BBSImgBean();
            bean.setItemType(type);
            bean.setImg(posterUrl[i]);
            list.add(bean);
        }
        return list;
    }

}
