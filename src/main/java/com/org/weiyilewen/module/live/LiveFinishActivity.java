/*
 * Shows the summary screen after a live broadcast ends. The live id comes from the launching
 * intent, and the presenter built in initData uses it to request the finish details, so initView
 * must run before initData. The presenter calls back into setLiveDetail, which fills in four
 * statistic labels. Taps are debounced with AntiShake and then either close the screen or open the
 * help or anchor-center screens. The permission helper reports back through onGranted and
 * onDenied. The other view callbacks are empty.
 */
package com.org.weiyilewen.module.live;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2LiveDetail;
import com.org.weiyilewen.model.V2LiveInfoBean;
import com.org.weiyilewen.module.customerservice.CustomerServiceActivity;
import com.org.weiyilewen.module.mine.AnchorCenterActivity;
import com.org.weiyilewen.module.mine.LiveCenterContract;
import com.org.weiyilewen.module.mine.LiveCenterPresenter;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

public class LiveFinishActivity extends BaseActivity implements PermissionUtil.PermissionBack, LiveCenterContract.IView, View.OnClickListener {
    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_enter_num)
    TextView tv_enter_num;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_zan_num)
    TextView tv_zan_num;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Read from the "live_id" extra. It stays null when the extra is absent, and is passed
     * unchanged to getFinishDetail.
     */
    private String live_id;
    private PermissionUtil permissionUtil;
    private LiveCenterPresenter liveCenterPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_finish;
    }

    @Override
    protected void init() {
        super.init();
        // The activity implements PermissionUtil.PermissionBack, so handing it to the helper lets
        // permission results come back through onGranted and onDenied.
        permissionUtil = new PermissionUtil(this, this);
    }

    @Override
    protected void initView() {
        // getStringExtra returns null for a missing key, so a launch without "live_id" still
        // proceeds and requests details with a null id.
        live_id = getIntent().getStringExtra("live_id");
        iv_back.setImageResource(R.mipmap.icon_back_w_new);
        fl_toolbar.setBackgroundColor(getColor(R.color.black_19191b));
        ImmersionBar.with(this)
                .barColor(R.color.black_19191b)
                .statusBarDarkFont(false)
                .navigationBarDarkIcon(false)
                .init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        liveCenterPresenter = new LiveCenterPresenter(this);
        liveCenterPresenter.getFinishDetail(live_id);
    }

    @OnClick({R.id.tv_to_anchor_center, R.id.tv_live_help, R.id.iv_back})
    @Override
    public void onClick(View v) {
        // A tap that AntiShake reports as a repeat for the same view id is dropped before the
        // switch.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_live_help:
                startActivity(new Intent(LiveFinishActivity.this, CustomerServiceActivity.class));
                break;
            case R.id.tv_to_anchor_center:
                startActivity(new Intent(LiveFinishActivity.this, AnchorCenterActivity.class));
                break;
        }
    }

    @Override
    public void setLiveList(V2LiveInfoBean bean) {

    }

    @Override
    public void setLiveListError() {

    }

    @Override
    public void changeStatus(boolean isSuccess) {

    }

    @Override
    public void onGranted() {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "000-00000000");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void setLiveDetail(V2LiveDetail bean) {
        // A null result leaves the labels as they were. Counts are shown as plain decimal text,
        // for example a watch number of 120 shows "120", and the duration is shown after a fixed
        // label.
        if (bean != null) {
            tv_enter_num.setText(String.valueOf(bean.getWatchNum()));
            tv_fans_num.setText(String.valueOf(bean.getFocusNum()));
            tv_zan_num.setText(String.valueOf(bean.getInteractNum()));
            tv_time.setText("直播时长 " + bean.getDuration());
        }
    }

    @Override
    public void deleteLive(boolean isSuccess) {

    }
}
