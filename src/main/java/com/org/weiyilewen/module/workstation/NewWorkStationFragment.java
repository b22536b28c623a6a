package com.org.weiyilewen.module.workstation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.SPUtils;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.modules.callback.FinSimpleCallback;
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.DotListBean;
import com.org.weiyilewen.model.V2AppletBean;
import com.org.weiyilewen.model.V2AuthPermissionInfo;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.V2VerifiedAuthBean;
import com.org.weiyilewen.model.V2VerifiedAuthInfo;
import com.org.weiyilewen.model.WorkExprired;
import com.org.weiyilewen.model.WorkStationBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.Identityverification.IdentityVerificationActivity;
import com.org.weiyilewen.module.adapter.AuthChooseAdapter;
import com.org.weiyilewen.module.adapter.WorkStationAdapter;
import com.org.weiyilewen.module.auth.AuthActivity;
import com.org.weiyilewen.module.home.qr.QRScanActivity;
import com.org.weiyilewen.module.login.LoginPresenter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.ma.ma.MaActivity;
import com.org.weiyilewen.module.mine.info.DoctorQRActivity;
import com.org.weiyilewen.module.mine.newconsultation.SelectNewCaseConsultationOpenedActivity;
import com.org.weiyilewen.module.newmeeting.MeetingActivity;
import com.org.weiyilewen.module.patient.PatientActivity;
import com.org.weiyilewen.module.team.CaseTeamActivity;
import com.org.weiyilewen.utils.EnterRoomUtil;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.finapp.FinAppIdBean;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
    /**
     * The account's verified identities, for the switch popup; null until they have loaded.
     */
    private List<V2VerifiedAuthBean> identities;
    private PopupWindow authPopup;
    private AuthChooseAdapter authAdapter;
    /**
     * Whether the MDT consultation's tile shows (the applet settings); the tiles are listed after it.
     */
    private boolean mdtVisible;
    /**
     * The real-name and the liveness verification have run out: either shows the notice.
     */
    private boolean realNameExpired;
    private boolean faceExpired;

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
     * The applet settings and then the blocks, the acting account's profile and identities, the
     * red dot of the identity switch and whether its real-name or liveness verification must be
     * renewed; nothing while logged out.
     */
    private void loadData() {
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            sl_pull.setRefreshing(false);
            adapter.setList(null);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        presenter.isShowMDT();
        presenter.getUpdateNeeded();
        presenter.getExpired();
        presenter.getVerifiedAuth();
        presenter.getDotList();
        presenter.getIsState();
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
                // An account without a verified identity goes on to certify one.
                if (identities == null || identities.isEmpty()) {
                    startActivity(new Intent(mContext, AuthActivity.class));
                } else {
                    showAuthPopup(v);
                }
                break;
            case R.id.systembg:
                startActivity(new Intent(mContext, IdentityVerificationActivity.class));
                break;
        }
    }

    /**
     * The identity switch: the account's identities, the current one marked; under an MA's own
     * identity its doctors, to act for one of them (DOCTOR_SWITCH) or stop (DOCTOR_BACK).
     */
    private void showAuthPopup(View anchor) {
        View content = LayoutInflater.from(mContext).inflate(R.layout.popup_auth_switch, null);
        RecyclerView list = content.findViewById(R.id.rv_auth);
        authAdapter = new AuthChooseAdapter(identities);
        // A doctor switch or its end keeps the popup's loading dialog up until the tiles of the
        // new identity are asked for.
        authAdapter.setWorkStationAdapter(adapter, callbacks -> {
            authPopup.dismiss();
            callbacks.setOnFinished(() -> {
                callbacks.dismiss();
                loadData();
            });
        });
        authAdapter.setOnItemClickListener((a, view, position) -> chooseIdentity(authAdapter.getItem(position)));
        list.setLayoutManager(new LinearLayoutManager(mContext));
        list.setAdapter(authAdapter);
        authPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        authPopup.showAsDropDown(anchor);
        for (int i = 0; i < identities.size(); i++) {
            if (identities.get(i).getUserType() == 6 && identities.get(i).isChecked()) {
                presenter.getDoctorList(i);
            }
        }
    }

    /**
     * A tapped identity: its red dot is read; another identity is switched to, and the MA's own
     * while it acts for a doctor is returned to.
     */
    private void chooseIdentity(V2VerifiedAuthBean identity) {
        if (identity.isApproveRedRot()) {
            presenter.getAuthentication(String.valueOf(identity.getUserType()));
        }
        if (!identity.isChecked()) {
            authPopup.dismiss();
            switchIdentity(identity.getUserType());
        } else if (identity.getUserType() == 6 && SPUtils.getInstance().getLong("last_bind_user_id", -1) > 0) {
            authPopup.dismiss();
            presenter.backDoctor();
        }
    }

    private void switchIdentity(int userType) {
        if (GlobalConstants.auth_switching || GlobalConstants.doctor_switching) {
            ToastUtils.show("切换身份中，请稍候");
            return;
        }
        GlobalConstants.auth_switching = true;
        OkGoUtils.post(null, GlobalConstants.AUTH_SWITCH + userType, null, new GsonDialogCallback<Results<V2LoginBean>>(mContext, false, "身份切换中...") {
            @Override
            public void onSuccess(Response<Results<V2LoginBean>> response) {
                FinAppClient.INSTANCE.getAppletApiManager().clearApplets();
                LoginPresenter.saveSession(response.body().getData());
                CommonFun.loginIM(false, false, 0);
                GlobalConstants.auth_switching = false;
                loadData();
            }

            @Override
            public void onError(Response<Results<V2LoginBean>> response) {
                ToastUtils.show(response.getException().getMessage());
                GlobalConstants.auth_switching = false;
            }
        });
    }

    @Override
    public void getWorkList(ArrayList<WorkStationBean> workStationBeans) {
        progressBar.setVisibility(View.GONE);
        sl_pull.setRefreshing(false);
        int cards = 0;
        int images = 0;
        if (workStationBeans != null) {
            for (WorkStationBean bean : workStationBeans) {
                if (!mdtVisible && bean.getData() != null) {
                    for (Iterator<WorkStationBean.typeData> tiles = bean.getData().iterator(); tiles.hasNext(); ) {
                        if ("mdt".equals(tiles.next().getFunKey())) tiles.remove();
                    }
                }
                if (bean.getItemType() == 0) cards++;
                if (bean.getItemType() == 1) images++;
            }
        }
        adapter.setState();
        adapter.setNumber(cards, images);
        adapter.setList(workStationBeans);
        // An MA acting for a doctor may use what that doctor granted it.
        long doctor = SPUtils.getInstance().getLong("last_bind_user_id", -1);
        if (SPUtils.getInstance().getInt("user_type") == 6 && doctor > 0) {
            presenter.getMaAuthForLock(SPUtils.getInstance().getLong("ma_id"), doctor);
        }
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
                // The MA tile's news is read once it is opened.
                presenter.updateRead();
                target = MaActivity.class;
                break;
            case "mdt":
                // The MDT consultation applet, opened with the session as the home tab opens it.
                Map<String, String> startParams = new HashMap<>();
                startParams.put("query", "bladeToken=" + SPUtils.getInstance().getString("token") + "&baseUrl=" + GlobalConstants.BASE_URL + "&wsUrl=" + GlobalConstants.WS_URL + "&fileUrl=" + GlobalConstants.FILE_URL
                        + "&from=APP&userType=" + SPUtils.getInstance().getInt("user_type") + "&bindUserId=" + SPUtils.getInstance().getLong("last_bind_user_id", -1L));
                FinAppClient.INSTANCE.getAppletApiManager().startApplet(mContext, IFinAppletRequest.Companion.fromAppId(FinAppIdBean.getMDT3())
                        .setStartParams(startParams).setSingleProcess(true), new FinSimpleCallback());
                return;
            default:
                ToastUtils.show("请升级到最新版本后使用");
                return;
        }
        Intent intent = new Intent(mContext, target).putExtra("key", funKey).putExtra("name", name);
        if (target == MaActivity.class) {
            // MaActivity titles its list by type; 1 is MA管理, the list this tile opens.
            intent.putExtra("type", 1);
        }
        if (doctorInfo != null) {
            intent.putExtra("userName", doctorInfo.getRealName());
        }
        startActivity(intent);
    }

    @Override
    public void setUsersInfo(V2DoctorInfo userInfo, boolean isToDot) {
        doctorInfo = userInfo;
    }

    @Override
    public void setMaInfo(V2DoctorInfo maInfo, boolean flag) {
        doctorInfo = maInfo;
    }

    @Override
    public void setCMInfo(V2DoctorInfo cmInfo, boolean flag) {
        doctorInfo = cmInfo;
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
        realNameExpired = Boolean.TRUE.equals(aBoolean);
        systembg.setVisibility(realNameExpired || faceExpired ? View.VISIBLE : View.GONE);
    }

    /**
     * The liveness verification has run out: the same notice leads to verifying again.
     */
    @Override
    public void setExpired(WorkExprired expired) {
        faceExpired = expired != null && expired.isData();
        systembg.setVisibility(realNameExpired || faceExpired ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setGuideId(V2RuleInfo data) {
        if (data == null || TextUtils.isEmpty(data.getRemark())) {
            ToastUtils.show("暂未配置新手引导");
        } else {
            CommonFun.gotoNewsDetail("news_home", Long.parseLong(data.getRemark()));
        }
    }

    /**
     * Back in the MA's own identity (null: the server refused): IM and the tiles follow it.
     */
    @Override
    public void setBack(V2LoginBean account) {
        if (account != null) {
            CommonFun.loginIM(false, false, 0);
            loadData();
        }
    }

    /**
     * The identities the switch popup offers; an open popup shows them anew.
     */
    @Override
    public void setVerifiedAuth(V2VerifiedAuthInfo data, boolean v2infoadd) {
        identities = data == null ? null : data.getIdentity();
        if (authPopup != null && authPopup.isShowing()) {
            authAdapter.setList(identities);
        }
    }

    /**
     * The doctors of the MA identity at this position of the popup.
     */
    @Override
    public void setDoctorList(List<V2DoctorInfo> content, int type) {
        if (content != null && authAdapter != null) {
            authAdapter.getItem(type).setDoctorInfoList(content);
            authAdapter.notifyItemChanged(type);
        }
    }

    /**
     * The red dot on the identity switch: an identity's certification has news.
     */
    @Override
    public void setDotList(DotListBean data) {
        v_red.setVisibility(data != null && data.getData() != null && data.getData().isOutside() ? View.VISIBLE : View.GONE);
    }

    /**
     * The applet settings: whether the MDT consultation's tile shows. The tiles are listed then.
     */
    @Override
    public void showApplet(V2AppletBean appletBean) {
        mdtVisible = appletBean != null && appletBean.getMDTDoctor() != null && appletBean.getMDTDoctor().isVisible();
        presenter.getWorkList();
    }

    /**
     * The presenter reads the dictionary (getIsState) without handing on its answer.
     */
    @Override
    public void setIsState() {
    }

    /**
     * What the doctor an MA acts for has granted it: a tile named as a permission it was not given
     * is locked.
     */
    @Override
    public void setMaAuthForLock(List<V2AuthPermissionInfo> content) {
        if (content != null) {
            lockRefused(content);
            adapter.setState();
            adapter.notifyDataSetChanged();
        }
    }

    private void lockRefused(List<V2AuthPermissionInfo> permissions) {
        for (V2AuthPermissionInfo permission : permissions) {
            if (permission.isHasChildren() && permission.getChildren() != null) {
                lockRefused(permission.getChildren());
            } else if (!permission.isHasPer()) {
                for (WorkStationBean block : adapter.getData()) {
                    if (block.getData() == null) continue;
                    for (WorkStationBean.typeData tile : block.getData()) {
                        if (TextUtils.equals(permission.getPermissionName(), tile.getName())) tile.setLocked(true);
                    }
                }
            }
        }
    }

    /**
     * A meeting's detail: its room is entered as the home tab does, microphone and camera off.
     */
    @Override
    public void setMeetingDetail(V2MeetingInfo content, String url) {
        if (content != null) {
            EnterRoomUtil.getInstance().enterRoom(content, url, false, false, false);
        }
    }

    /**
     * An identity's red dot has been read: the identities are read again.
     */
    @Override
    public void setAuthentication() {
        presenter.getVerifiedAuth();
    }

    /**
     * The switch has been opened, so its red dot is read.
     */
    @Override
    public void setModifyAuthentication() {
        v_red.setVisibility(View.GONE);
    }
}
