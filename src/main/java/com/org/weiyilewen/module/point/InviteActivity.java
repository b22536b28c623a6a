/*
 * Shows the invite rewards screen. On start it asks InvitePresenter for invite info. setInviteInfo
 * then fills in the rule text and up to three reward stages, or shows a toast and closes the
 * screen when it receives null. The H5Url taken from that info is the state the two action buttons
 * share: the detail button opens RewardActivity with it, and the invite button shares it through
 * ShareWxUtils with the app version appended. Until the info arrives, H5Url is null and both
 * buttons do nothing.
 */
package com.org.weiyilewen.module.point;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2InviteInfo;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.apk.ApkVersionUtils;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteActivity extends BaseActivity implements InviteContract.IView {

    @BindView(R.id.tv_rule)//规则描述
            TextView tv_rule;

    @BindView(R.id.iv_1)//第1阶段图片
            ImageView iv_1;
    @BindView(R.id.iv_2)//第2阶段图片
            ImageView iv_2;
    @BindView(R.id.iv_3)//第3阶段图片
            ImageView iv_3;
    @BindView(R.id.iv_reward_1)//第1阶段奖励 图片
            ImageView iv_reward_1;
    @BindView(R.id.iv_reward_2)//第2阶段奖励 图片
            ImageView iv_reward_2;
    @BindView(R.id.iv_reward_3)//第3阶段奖励 图片
            ImageView iv_reward_3;
    @BindView(R.id.tv_reward_1_title)//第1阶段奖励标题
            TextView tv_reward_1_title;
    @BindView(R.id.tv_reward_1_content)//第1阶段奖励内容
            TextView tv_reward_1_content;
    @BindView(R.id.tv_reward_2_title)//第2阶段奖励标题
            TextView tv_reward_2_title;
    @BindView(R.id.tv_reward_2_content)//第2阶段奖励内容
            TextView tv_reward_2_content;
    @BindView(R.id.tv_reward_3_title)//第3阶段奖励标题
            TextView tv_reward_3_title;
    @BindView(R.id.tv_reward_3_content)//第3阶段奖励内容
            TextView tv_reward_3_content;

    /**
     * Created in init and called by initData without a null check, so it relies on init having run
     * first.
     */
    private InvitePresenter invitePresenter;
    /**
     * Page address from the last non-null setInviteInfo. It stays null until then, and the click
     * handlers test it with TextUtils.isEmpty, so an empty value also disables them.
     */
    private String H5Url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }


    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .init();

        // The activity is passed both as Context and as the view, so the fetched result comes back
        // to setInviteInfo below.
        invitePresenter = new InvitePresenter(this, this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        invitePresenter.getInviteInfo();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.iv_back, R.id.tv_to_detail, R.id.tv_invite})
    public void onClick(View view) {
        // Any playing Jzvd video is released on every click, before the anti-shake check, so even
        // a dropped click stops playback.
        Jzvd.releaseAllVideos();
        // A click that AntiShake.check flags for this view id is ignored, which keeps repeated
        // taps from opening a screen or a share dialog twice.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_to_detail://查看积分记录
                if (!TextUtils.isEmpty(H5Url)) {
                    startActivity(new Intent(this, RewardActivity.class).putExtra("H5Url", H5Url));
                }
                break;
            case R.id.tv_invite://跳转分享
                if (!TextUtils.isEmpty(H5Url)) {
                    ShareBean shareBean = new ShareBean();
                    // The title is built from the username stored in SPUtils, so the share text
                    // names the current user.
                    shareBean.setTitle(SPUtils.getInstance().getString("username") + "邀请您入驻乐问医学");
                    shareBean.setText("注册成功后，您和您的好友共同获得积分大礼");
                    String versionName = new ApkVersionUtils().getVersionName(App.mContext);
                    // appVersion is added as one more query parameter. A URL that already holds a
                    // query, such as ".../invite?uid=7", gets "&appVersion=" plus the version; a
                    // URL without "?" starts its query with "?appVersion=".
                    if (H5Url.contains("?")) {
                        shareBean.setUrl(H5Url + "&appVersion=" + versionName);
                    } else {
                        shareBean.setUrl(H5Url + "?appVersion=" + versionName);
                    }
                    ShareWxUtils.setImgUrl("", shareBean);
                    new ShareWxUtils(this, ShareWxUtils.TYPE_WEB, shareBean).shareDialog(false);
                }
                break;
        }
    }


    @Override
    protected boolean isHasEvent() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin refresh) {
    }

    @Override
    public void setInviteInfo(V2InviteInfo inviteInfo) {

        // The presenter passes null when the request fails, so this branch is also where an error
        // leaves the screen.
        if (inviteInfo != null) {
            // Stored before any view update, so the buttons work even if later formatting of the
            // stages goes wrong.
            H5Url = inviteInfo.getH5Url();

            tv_rule.setText(getString(R.string.invite_tip_1, inviteInfo.getBasePoints(), inviteInfo.getExtraPoints()));

            // Only indexes 0 to 2 have cases. Entries past the third are looped over but ignored,
            // and stages missing from a shorter list keep their layout images and text.
            if (inviteInfo.getPointsInfo() != null && inviteInfo.getPointsInfo().size() > 0) {
                for (int i = 0; i < inviteInfo.getPointsInfo().size(); i++) {
                    V2InviteInfo.PointsInfo pointsInfo = inviteInfo.getPointsInfo().get(i);
                    switch (i) {
                        case 0://阶段1
                            // getIsComplete picks the _s icon pair for a completed stage and the
                            // _n pair otherwise, for both the round marker and the reward image.
                            iv_1.setImageResource(pointsInfo.getIsComplete() ? R.mipmap.icon_invite_round_s : R.mipmap.icon_invite_round_n);
                            iv_reward_1.setImageResource(pointsInfo.getIsComplete() ? R.mipmap.icon_invite_reward_1_s : R.mipmap.icon_invite_reward_1_n);
                            SpannableStringBuilder titleBuilder1 = new SpannableStringBuilder();
                            titleBuilder1.append(getString(R.string.invate_reward_title, pointsInfo.getInviteLevel()));
                            // The color covers just the leading level digits. Level 3 colors index
                            // 0 to 1 and level 10 colors 0 to 2, which assumes the
                            // invate_reward_title text starts with the level number.
                            titleBuilder1.setSpan(new ForegroundColorSpan(Color.parseColor("#F15330")), 0, String.valueOf(pointsInfo.getInviteLevel()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tv_reward_1_title.setText(titleBuilder1);
                            SpannableStringBuilder contentBuilder1 = new SpannableStringBuilder();
                            contentBuilder1.append(getString(R.string.invate_reward_content, pointsInfo.getPoints()));
                            // The color starts at fixed index 9 and spans the points digits plus
                            // two more characters, so 50 points colors index 9 to 13. These
                            // offsets depend on the wording of invate_reward_content, so changing
                            // that text means changing the numbers here and in the other two
                            // stages.
                            contentBuilder1.setSpan(new ForegroundColorSpan(Color.parseColor("#F15330")), 9, String.valueOf(pointsInfo.getPoints()).length() + 9 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tv_reward_1_content.setText(contentBuilder1);
                            break;
                        // Same steps as stage 1, using the stage-2 views and icon pair.
                        case 1://阶段2
                            iv_2.setImageResource(pointsInfo.getIsComplete() ? R.mipmap.icon_invite_round_s : R.mipmap.icon_invite_round_n);
                            iv_reward_2.setImageResource(pointsInfo.getIsComplete() ? R.mipmap.icon_invite_reward_2_s : R.mipmap.icon_invite_reward_2_n);
                            SpannableStringBuilder titleBuilder2 = new SpannableStringBuilder();
                            titleBuilder2.append(getString(R.string.invate_reward_title, pointsInfo.getInviteLevel()));
                            titleBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#F15330")), 0, String.valueOf(pointsInfo.getInviteLevel()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tv_reward_2_title.setText(titleBuilder2);
                            SpannableStringBuilder contentBuilder2 = new SpannableStringBuilder();
                            contentBuilder2.append(getString(R.string.invate_reward_content, pointsInfo.getPoints()));
                            contentBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#F15330")), 9, String.valueOf(pointsInfo.getPoints()).length() + 9 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tv_reward_2_content.setText(contentBuilder2);
                            break;
                        // Same steps as stage 1, using the stage-3 views and icon pair.
                        case 2://阶段3
                            iv_3.setImageResource(pointsInfo.getIsComplete() ? R.mipmap.icon_invite_round_s : R.mipmap.icon_invite_round_n);
                            iv_reward_3.setImageResource(pointsInfo.getIsComplete() ? R.mipmap.icon_invite_reward_3_s : R.mipmap.icon_invite_reward_3_n);
                            SpannableStringBuilder titleBuilder3 = new SpannableStringBuilder();
                            titleBuilder3.append(getString(R.string.invate_reward_title, pointsInfo.getInviteLevel()));
                            titleBuilder3.setSpan(new ForegroundColorSpan(Color.parseColor("#F15330")), 0, String.valueOf(pointsInfo.getInviteLevel()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tv_reward_3_title.setText(titleBuilder3);
                            SpannableStringBuilder contentBuilder3 = new SpannableStringBuilder();
                            contentBuilder3.append(getString(R.string.invate_reward_content, pointsInfo.getPoints()));
                            contentBuilder3.setSpan(new ForegroundColorSpan(Color.parseColor("#F15330")), 9, String.valueOf(pointsInfo.getPoints()).length() + 9 + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            tv_reward_3_content.setText(contentBuilder3);
                            break;
                    }
                }
            }
        } else {
            ToastUtils.show("获取信息失败，请重新打开页面");
            finish();
        }
    }
}
