package com.org.weiyilewen.module.workstation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.DotListBean;
import com.org.weiyilewen.model.V2AppletBean;
import com.org.weiyilewen.model.V2AuthPermissionInfo;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.V2VerifiedAuthInfo;
import com.org.weiyilewen.model.WorkExprired;
import com.org.weiyilewen.model.WorkStationBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.Identityverification.IdentityVerificationActivity;
import com.org.weiyilewen.module.adapter.WorkStationAdapter;
import com.org.weiyilewen.module.auth.AuthActivity;
import com.org.weiyilewen.module.home.qr.QRScanActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.ma.doctor.DoctorActivity;
import com.org.weiyilewen.module.ma.ma.MaActivity;
import com.org.weiyilewen.module.mine.info.DoctorQRActivity;
import com.org.weiyilewen.module.mine.newconsultation.SelectNewCaseConsultationOpenedActivity;
import com.org.weiyilewen.module.newmeeting.MeetingActivity;
import com.org.weiyilewen.module.patient.PatientActivity;
import com.org.weiyilewen.module.team.CaseTeamActivity;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The workstation tab: the function blocks the server lists for the account (cards, images,
 * banners), each opening its screen once the server grants the function; the QR card, the scanner,
 * the novice guide and the identity switch.
 */
public class NewWorkStationFragment extends BaseFragment implements WorkstationContract.IView {
    TextView tv_workstation;
    ImageView iv_qr_code;
    View v_red;
    RecyclerView rlWork;
    SwipeRefreshLayout sl_pull;
    LinearLayout ll_data;
    LinearLayout ll_show;
    CardView rl_patient_manage;
    CardView rl_meeting_upload;
    CardView rl_project;
    CardView rl_1;
    CardView rl_2;
    CardView rl_3;
    CardView rl_4;
    CardView ll_c1;
    CardView ll_c2;
    ProgressBar progressBar;
    ImageView systembg;

    private WorkstationPresenter presenter;
    private WorkStationAdapter adapter;
    /**
     * The profile of the acting account, for the QR card; null until it has loaded.
     */
    private V2DoctorInfo doctorInfo;

    public static NewWorkStationFragment getInstance() {
        return new NewWorkStationFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_work_station;
    }

    @Override
    protected String getChildName() {
        return "workstation";
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initViewAndListener() {
        systembg.setVisibility(View.GONE);
        v_red.setVisibility(View.GONE);
        adapter = new WorkStationAdapter(new ArrayList<>());
        rlWork.setLayoutManager(new LinearLayoutManager(mContext));
        rlWork.setAdapter(adapter);
        adapter.setOnItemClickListener(new WorkStationAdapter.onItemClickListener() {
            @Override
            public void clickItem(View v, WorkStationBean.typeData data) {
                openFunction(data);
            }

            @Override
            public void clickItems(View v, WorkStationBean.typeData data) {
                openFunction(data);
            }
        });
        sl_pull.setOnRefreshListener(this::loadData);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new WorkstationPresenter(this, mContext);
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        loadData();
    }

    /**
     * The blocks, the acting account's profile and whether its real-name verification must be
     * renewed; nothing while logged out.
     */
    private void loadData() {
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            sl_pull.setRefreshing(false);
            adapter.setList(null);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        presenter.getWorkList();
        presenter.getUpdateNeeded();
        presenter.getVerifiedAuth();
        int userType = SPUtils.getInstance().getInt("user_type");
        if (userType == 6) {
            presenter.getMAInfo(1, false);
        } else if (userType == 8) {
            presenter.getCMInfo(false);
        } else if (userType == 4 || userType == 5) {
            presenter.getOrgInfo(false);
        } else {
            presenter.getUserInfo(SPUtils.getInstance().getLong("user_id"), false);
        }
    }

    private void openFunction(WorkStationBean.typeData data) {
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            startActivity(new Intent(mContext, InputPhoneActivity.class));
        } else if (data.isLocked()) {
            ToastUtils.show("暂无权限");
        } else {
            presenter.hasWorkStationPermissionNew(data);
        }
    }

    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            startActivity(new Intent(mContext, InputPhoneActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.iv_qr_code:
                if (doctorInfo == null) {
                    ToastUtils.show("用户信息异常，请重新登录");
                } else {
                    startActivity(new Intent(mContext, DoctorQRActivity.class).putExtra("usersInfoBean", doctorInfo));
                }
                break;
            case R.id.iv_scan:
                startActivity(new Intent(mContext, QRScanActivity.class));
                break;
            case R.id.iv_helper:
                presenter.getGuideId();
                break;
            case R.id.ll_popup_auth_switch:
                presenter.modifyAuthentication();
                // An MA acts for one of its doctors; the other accounts choose an identity.
                if (SPUtils.getInstance().getInt("user_type") == 6) {
                    startActivity(new Intent(mContext, DoctorActivity.class));
                } else {
                    startActivity(new Intent(mContext, AuthActivity.class));
                }
                break;
            case R.id.systembg:
                startActivity(new Intent(mContext, IdentityVerificationActivity.class));
                break;
        }
    }

    @Override
    public void getWorkList(ArrayList<WorkStationBean> workStationBeans) {
        progressBar.setVisibility(View.GONE);
        sl_pull.setRefreshing(false);
        int cards = 0;
        int images = 0;
        if (workStationBeans != null) {
            for (WorkStationBean bean : workStationBeans) {
                if (bean.getItemType() == 0) cards++;
                if (bean.getItemType() == 1) images++;
            }
        }
        adapter.setState();
        adapter.setNumber(cards, images);
        adapter.setList(workStationBeans);
    }

    @Override
    public void hasWorkStationPermissionNew(WorkStationBean.typeData type) {
        open(type.getFunKey(), type.getName());
    }

    @Override
    public void hasWorkStationPermission(String code) {
        open(code, "");
    }

    /**
     * The screen of a workstation function, by its key; the screens read the key and the tile's name
     * for their title.
     */
    private void open(String funKey, String name) {
        Class<?> target;
        if (funKey == null) {
            return;
        }
        switch (funKey) {
            case "patient_manage":
                target = PatientActivity.class;
                break;
            case "meeting":
                target = MeetingActivity.class;
                break;
            case "consultation_setting":
                target = ConsultationSettingActivity.class;
                break;
            case "case_team":
                target = CaseTeamActivity.class;
                break;
            case "service_package":
                target = SelectNewCaseConsultationOpenedActivity.class;
                break;
            case "ma_manage":
                target = MaActivity.class;
                break;
            default:
                ToastUtils.show("请升级到最新版本后使用");
                return;
        }
        Intent intent = new Intent(mContext, target).putExtra("key", funKey).putExtra("name", name);
        if (doctorInfo != null) {
            intent.putExtra("userName", doctorInfo.getRealName());
        }
        startActivity(intent);
    }

    @Override
    public void setUsersInfo(V2DoctorInfo getUserInfo, boolean v2infoadd) {
        doctorInfo = getUserInfo;
    }

    @Override
    public void setMaInfo(V2DoctorInfo getmAInfo, boolean flag) {
        doctorInfo = getmAInfo;
    }

    @Override
    public void setCMInfo(V2DoctorInfo getcMInfo, boolean flag) {
        doctorInfo = getcMInfo;
    }

    @Override
    public void getUserInfoError() {
        progressBar.setVisibility(View.GONE);
        sl_pull.setRefreshing(false);
    }

    /**
     * True when the real-name verification has run out; the notice leads to verifying again.
     */
    @Override
    public void setUpdateNeeded(Boolean aBoolean) {
        systembg.setVisibility(Boolean.TRUE.equals(aBoolean) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setGuideId(V2RuleInfo data) {
        if (data == null || TextUtils.isEmpty(data.getRemark())) {
            ToastUtils.show("暂未配置新手引导");
        } else {
            CommonFun.gotoNewsDetail("news_home", Long.parseLong(data.getRemark()));
        }
    }

    @Override
    public void setBack(V2LoginBean account) {
    }

    /**
     * The red dot on the identity switch: an identity's certification has news.
     */
    @Override
    public void setVerifiedAuth(V2VerifiedAuthInfo data, boolean v2infoadd) {
        v_red.setVisibility(data != null && data.isDot() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setExpired(WorkExprired expired) {
    }

    @Override
    public void setDoctorList(List<V2DoctorInfo> content, int type) {
    }

    @Override
    public void setDotList(DotListBean data) {
    }

    @Override
    public void showApplet(V2AppletBean appletBean) {
    }

    @Override
    public void setIsState() {
    }

    @Override
    public void setMaAuthForLock(List<V2AuthPermissionInfo> content) {
    }

    @Override
    public void setMeetingDetail(V2MeetingInfo content, String meetingId) {
    }

    @Override
    public void setAuthentication() {
    }

    /**
     * The switch has been opened, so its red dot is read.
     */
    @Override
    public void setModifyAuthentication() {
        v_red.setVisibility(View.GONE);
    }
}
