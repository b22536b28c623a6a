/*
 * Binds V2PostDetailInfo posts to item_tiktok pages, each holding a looping JzvdStdTikTok player,
 * with load-more support. Binding is split into three parts. setVideoView sets up the player,
 * poster, publisher name, avatar and topic. setContent writes the title and body into the player's
 * text views. setView draws the follow, like, comment, collect and audit-state controls. A full
 * bind runs all three. A payload bind runs only one part, so updates after user actions do not
 * call setUp on the player again: "update_item" runs setView, and any other payload runs
 * setContent.
 */
package com.org.weiyilewen.module.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.module.home.video.detail.JzvdStdTikTok;
import com.org.weiyilewen.utils.JZMediaIjk;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.util.List;

public class TikTokRecyclerViewAdapter extends BaseQuickAdapter<V2PostDetailInfo, BaseViewHolder> implements LoadMoreModule {

    public TikTokRecyclerViewAdapter(List<V2PostDetailInfo> data) {
        super(R.layout.item_tiktok, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, V2PostDetailInfo item, @NonNull List<?> payloads) {
        super.convert(helper, item, payloads);
        if (payloads.isEmpty()) {
            convert(helper, item);
        }else if ("update_item".equals(payloads.get(0).toString())) {
            setView(helper, item);
        }else {
            setContent(helper, item);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, V2PostDetailInfo item) {
        setVideoView(helper, item);
        setContent(helper, item);
        setView(helper, item);
    }

    private void setVideoView(BaseViewHolder helper, V2PostDetailInfo item) {
        JzvdStdTikTok jzvdStdTikTok = helper.getView(R.id.videoplayer);
        JZDataSource jzDataSource = new JZDataSource(item.getVideoUrl(), item.getTitle());
        // Looping makes the clip restart on its own when it ends instead of stopping.
        jzDataSource.looping = true;
        // JZMediaIjk is passed as the media engine class, so this page plays its video through
        // that class.
        jzvdStdTikTok.setUp(jzDataSource, JzvdStd.SCREEN_NORMAL, JZMediaIjk.class);
        if (!TextUtils.isEmpty(item.getVerticalCover())) {
            // Only the first entry of a comma-separated cover list becomes the poster; a null or
            // empty value falls back to the default image.
            AppImageLoader.LoadImage(item.getVerticalCover().split(",")[0], jzvdStdTikTok.posterImageView);
        } else {
            AppImageLoader.LoadImage(Integer.valueOf(R.mipmap.icon_default), jzvdStdTikTok.posterImageView);
        }
        jzvdStdTikTok.tv_name.setText("@" + item.getPublisherName());
        AppImageLoader.CircleImage(item.getPublisherAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, (ImageView) helper.getView(R.id.iv_icon));
        // The publisher title is shown only when auditStatus is 2. A null or any other status sets
        // empty text, which also clears text left on a recycled page.
        if (item.getAuditStatus() != null && item.getAuditStatus() == 2) {
            jzvdStdTikTok.tv_title.setText(item.getPublisherTitle() != null ? item.getPublisherTitle() : "");
        } else {
            jzvdStdTikTok.tv_title.setText("");
        }
        if (!TextUtils.isEmpty(item.getTopicTagName())) {
            jzvdStdTikTok.ll_topic.setVisibility(View.VISIBLE);
            jzvdStdTikTok.tv_topic.setText(item.getTopicTagName());
        }else {
            jzvdStdTikTok.ll_topic.setVisibility(View.GONE);
        }
    }

    private void setContent(BaseViewHolder helper, V2PostDetailInfo item) {
        JzvdStdTikTok jzvdStdTikTok = helper.getView(R.id.videoplayer);
        // The same joined title-plus-content text goes to both the display view and the editable
        // view, so the two always match after a bind.
        jzvdStdTikTok.tv_label_title.setText(item.getTitle() + item.getContent());
        jzvdStdTikTok.et_label_title.setText(item.getTitle() + item.getContent());
    }

    private void setView(BaseViewHolder helper, V2PostDetailInfo item) {
        ImageView iv_icon_bg = helper.getView(R.id.iv_icon_bg);
        ImageView iv_follow = helper.getView(R.id.iv_follow);
        ImageView iv_favor = helper.getView(R.id.iv_favor);
        TextView tv_favor_num = helper.getView(R.id.tv_favor_num);
        LinearLayout ll_report = helper.getView(R.id.ll_report);
        // The follow button is hidden on the user's own posts by comparing the publisher with the
        // user_id stored through SPUtils. When no id is stored, getLong returns -1 and the button
        // stays visible.
        iv_follow.setVisibility(item.getPublisher() == SPUtils.getInstance().getLong("user_id") ? View.GONE : View.VISIBLE);
        iv_follow.setImageResource(item.isFollow() ? R.mipmap.icon_followed_small : R.mipmap.icon_follow_blue);
        iv_icon_bg.setImageResource(item.isFollow() ? R.drawable.shape_blue_r45 : R.drawable.shape_white_r45);
        iv_favor.setImageResource(item.isPraise() ? R.mipmap.icon_favor_select : R.mipmap.icon_favor_w_video);
        tv_favor_num.setTextColor(item.isPraise() ? App.mContext.getColor(R.color.red_fd6161) : App.mContext.getColor(R.color.white));
        // Null counts are shown as 0; StringUtils.setNumToW turns the number into its display
        // text.
        tv_favor_num.setText(StringUtils.setNumToW(item.getPraiseNum() != null ? item.getPraiseNum() : 0L));
        helper.setText(R.id.tv_comment_num, StringUtils.setNumToW(item.getCommentNum() != null ? item.getCommentNum() : 0L));
        LinearLayout ll_collect = helper.getView(R.id.ll_collect);
        ImageView iv_collect = helper.getView(R.id.iv_collect);
        TextView tv_collect = helper.getView(R.id.tv_collect);
        iv_collect.setImageResource(item.isCollect() ? R.mipmap.icon_collect_yellow_full : R.mipmap.icon_collect_w);
        tv_collect.setText(item.isCollect() ? R.string.mine_collect_3 : R.string.mine_collect_2);
        tv_collect.setTextColor(item.isCollect() ? App.mContext.getColor(R.color.yellow_fcb737) : App.mContext.getColor(R.color.white));
        // Status 1 shows only the reviewing label. Status 3 shows the rejected label and the
        // reasons. Null or any other value shows the comment box and the right-side actions. Every
        // branch sets all five views, so a recycled page never mixes states.
        if (item.getAuditStatus() != null && item.getAuditStatus() == 1) {
            helper.setGone(R.id.tv_comment, true);
            helper.setGone(R.id.tv_reviewing, false);
            helper.setGone(R.id.tv_revoke, true);
            helper.setGone(R.id.ll_revoke_reason, true);
            helper.setGone(R.id.ll_right, true);
        } else if (item.getAuditStatus() != null && item.getAuditStatus() == 3) {
            helper.setGone(R.id.tv_comment, true);
            helper.setGone(R.id.tv_reviewing, true);
            helper.setGone(R.id.tv_revoke, false);
            helper.setGone(R.id.ll_revoke_reason, false);
            // The reasons from getRejectReasonList are joined by StringUtils.list2String with
            // newlines, giving one reason per line after the prefix.
            helper.setText(R.id.tv_revoke_reason, "驳回原因：" + StringUtils.list2String(item.getRejectReasonList(), "\n", true));
            helper.setGone(R.id.ll_right, true);
        } else {
            helper.setGone(R.id.tv_comment, false);
            helper.setGone(R.id.tv_reviewing, true);
            helper.setGone(R.id.tv_revoke, true);
            helper.setGone(R.id.ll_revoke_reason, true);
            helper.setGone(R.id.ll_right, false);
        }
    }
}
