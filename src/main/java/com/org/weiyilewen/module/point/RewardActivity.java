/*
 * Shows the rewards the user has earned from invited friends and lets the user share an invitation
 * page. init creates the presenter and reads the "H5Url" intent extra, and initView sets up the
 * list and its adapter. initData then asks the presenter for the list, and the presenter answers
 * through setRewardList. That method fills the adapter and two highlighted summary lines (friend
 * count and total points), or shows an empty state with zeros. The invite button adds an
 * appVersion query parameter to H5Url and opens a share dialog through ShareWxUtils.
 */
package com.org.weiyilewen.module.point;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2RewardInfo;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.RewardListAdapter;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.apk.ApkVersionUtils;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RewardActivity extends BaseActivity implements RewardContract.IView{

    private RewardPresenter rewardPresenter;
    private RewardListAdapter rewardListAdapter;
    /**
     * Page address from the launching intent; when it is null or empty the invite button does
     * nothing.
     */
    private String H5Url;
    /**
     * These three views are assigned by RewardActivity_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.rv_rewards) RecyclerView rv_rewards;
    @BindView(R.id.tv_1) TextView tv_1;
    @BindView(R.id.tv_2) TextView tv_2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .init();

        // initData calls this presenter, so it has to exist before initData runs.
        rewardPresenter = new RewardPresenter(this);
        H5Url = getIntent().getStringExtra("H5Url");
    }

    @Override
    protected void initView() {
        // Starts with no items; setRewardList later supplies either the list or the empty view.
        rewardListAdapter = new RewardListAdapter(null);

        // The cast on the next line is needed because setDrawable belongs to
        // DividerItemDecoration, not to ItemDecoration.
        RecyclerView.ItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration)decoration).setDrawable(getDrawable(R.drawable.divider_gray_f0f2f5_1));
        rv_rewards.addItemDecoration(decoration);

        rv_rewards.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_rewards.setAdapter(rewardListAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The result arrives asynchronously in setRewardList, as the list on success and as null
        // on error.
        rewardPresenter.getRewardList();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isHasEvent() {
        // Answers true; onEventLogin below is the subscriber this activity declares.
        return true;
    }

    /**
     * Login events arrive on the main thread; the body is empty, so a login does not reload the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin v2EventLogin) {

    }

    @OnClick({R.id.iv_back, R.id.tv_invite})
    public void onClick(View view) {
        // Videos are released on every click, before the repeat-click check, so even a click that
        // AntiShake rejects stops playback.
        Jzvd.releaseAllVideos();
        // A true result from AntiShake.check means the click is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_invite:
                if (!TextUtils.isEmpty(H5Url)) {

                    ShareBean shareBean = new ShareBean();
                    // The title starts with the value stored under "username" in SPUtils.
                    shareBean.setTitle(SPUtils.getInstance().getString("username") + "邀请您入驻示例平台");
                    shareBean.setText("注册成功后，您和您的好友共同获得积分大礼");
                    String appVersion = new ApkVersionUtils().getVersionName(App.mContext);
                    // The version is joined with "&" when the URL already has a query, and with
                    // "?" otherwise, e.g. "page?a=1" becomes "page?a=1&appVersion=X" and "page"
                    // becomes "page?appVersion=X".
                    if (H5Url.contains("?")) {
                        shareBean.setUrl(H5Url + "&appVersion=" + appVersion);
                    } else {
                        shareBean.setUrl(H5Url + "?appVersion=" + appVersion);
                    }
                    ShareWxUtils.setImgUrl("", shareBean);
                    new ShareWxUtils(this, ShareWxUtils.TYPE_WEB, shareBean).shareDialog(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setRewardList(List<V2RewardInfo> v2RewardInfos) {
        // A non-empty list fills the adapter and the summary lines; null (the error path) or an
        // empty list shows the empty view and zero values.
        if (v2RewardInfos != null && v2RewardInfos.size() > 0) {

            rewardListAdapter.setList(v2RewardInfos);

            // Total points is the sum of getPoints over all items, e.g. items worth 10, 20 and 5
            // give 35.
            int point = 0;
            for (V2RewardInfo v2RewardInfo : v2RewardInfos) {
                point += v2RewardInfo.getPoints();
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(getString(R.string.invite_tip_3, v2RewardInfos.size()));
            // Colors the count inside the formatted invite_tip_3 text, assuming the number starts
            // at character 5; with 12 friends the end is 2 + 5 = 7, so characters 5 and 6 are
            // colored.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F15330")), 5, String.valueOf(v2RewardInfos.size()).length() + 5, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_1.setText(spannableStringBuilder);

            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
            spannableStringBuilder2.append(getString(R.string.invite_tip_4, point));
            // Same rule for the points, e.g. 350 points color characters 5 to 7 (end index 8).
            spannableStringBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#F15330")), 5, String.valueOf(point).length() + 5, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_2.setText(spannableStringBuilder2);

        } else {
            EmptyListUtils.setAdapterEmpty(rewardListAdapter, "暂无好友\n赶紧去邀请好友吧", 8);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(getString(R.string.invite_tip_3, 0));
            // The end index 6 is 5 plus the length of "0", matching the rule in the non-empty
            // branch.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F15330")), 5, 6, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_1.setText(spannableStringBuilder);

            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
            spannableStringBuilder2.append(getString(R.string.invite_tip_4, 0));
            spannableStringBuilder2.setSpan(new ForegroundColorSpan(Color.parseColor("#F15330")), 5, 6, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_2.setText(spannableStringBuilder2);
        }
    }
}
