package com.org.weiyilewen.module.main;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.finogeeks.lib.applet.api.BaseApi;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.interfaces.ICallback;
import com.finogeeks.lib.applet.modules.callback.FinSimpleCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GenerateTestUserSig;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.SPConfig;
import com.org.weiyilewen.app.base.BaseContract;
import com.org.weiyilewen.app.base.BasePresenter;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.AppletShareBean;
import com.org.weiyilewen.model.PreliminaryAssessmentBean;
import com.org.weiyilewen.model.SurveyListBean;
import com.org.weiyilewen.model.V2BannerInfo;
import com.org.weiyilewen.model.V2CaseRecordBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.V2SignInfo;
import com.org.weiyilewen.model.V2UserSig;
import com.org.weiyilewen.model.Version2Bean;
import com.org.weiyilewen.model.event.EventIMUnreadNum;
import com.org.weiyilewen.model.event.EventUnreadNum;
import com.org.weiyilewen.model.event.V2EventCleanSP;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.model.event.V2EventMessageSystemNum;
import com.org.weiyilewen.module.adapter.PopWindowBannerAdapter;
import com.org.weiyilewen.module.debug.DebugActivity;
import com.org.weiyilewen.module.fragment.PreliminaryAssessmentBottomFragment;
import com.org.weiyilewen.module.fragment.ServicePackageBottomFragment;
import com.org.weiyilewen.module.fragment.SurveyBottomFragment;
import com.org.weiyilewen.module.patientmaterials.PatientMaterialsActivity;
import com.org.weiyilewen.module.home.NewsFragment;
import com.org.weiyilewen.module.home.recommend.BannerContract;
import com.org.weiyilewen.module.home.recommend.BannerPresenter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.login.welcome.WelcomeActivity;
import com.org.weiyilewen.module.meeting.MeetingFragment;
import com.org.weiyilewen.module.message.util.ChatTools;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.module.mine.MineFragment;
import com.org.weiyilewen.module.project.rws.RwsFragment;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.module.workstation.NewWorkStationFragment;
import com.org.weiyilewen.utils.MainUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.apk.ApkInstallUtils;
import com.org.weiyilewen.utils.apk.ApkVersionUtils;
import com.org.weiyilewen.utils.finapp.FinAppIdBean;
import com.org.weiyilewen.utils.finapp.FinAppStartApplet;
import com.org.weiyilewen.views.DragButton;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.google.gson.Gson;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.EventAssessmentBean;
import com.tencent.qcloud.tuikit.tuichat.bean.WelcomeBean;
import com.tencent.qcloud.tuikit.tuichat.component.quickInput.FastReplyBean;
import com.tencent.qcloud.tuikit.tuichat.component.quickInput.QuickInputBean;
import com.tencent.qcloud.tuikit.tuichat.model.EventCase;
import com.tencent.qcloud.tuikit.tuichat.model.EventConsultingService;
import com.tencent.qcloud.tuikit.tuichat.model.EventConsultingsService;
import com.tencent.qcloud.tuikit.tuichat.model.EventReqPationAuth;
import com.tencent.qcloud.tuikit.tuichat.model.EventServicePackage;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;
import com.tencent.qcloud.tuikit.tuichat.model.EventSurvey;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The main screen: five tabs (home, meeting, workstation, project, mine) over one content frame,
 * the publish button, the seven-day sign-in and banner popups, the unread badges, and the receiver
 * of the chat cards' events, which open the case-book applet, the survey and assessment pages, or
 * the service and survey sheets.
 * On launches after the first, it also runs App.init, which Splash runs only from its privacy
 * dialog.
 */
public class MainActivity extends BaseActivity implements MainContract.IMainView, BaseContract.IMainView,
        BannerContract.IView, ServicePackageBottomFragment.onSendFreeListener {
    DragButton fab;
    Banner banner;
    ConstraintLayout cl_popwin;
    ConstraintLayout cl_sign;
    TextView tv_sign_now;
    TextView mMsgUnread;
    TextView mMsgMineUnread;
    LinearLayout ll_day_1, ll_day_2, ll_day_3, ll_day_4, ll_day_5, ll_day_6, ll_day_7;
    ImageView iv_day_1, iv_day_2, iv_day_3, iv_day_4, iv_day_5, iv_day_6, iv_day_7;
    TextView tv_day_1_title, tv_day_2_title, tv_day_3_title, tv_day_4_title, tv_day_5_title, tv_day_6_title, tv_day_7_title;
    TextView tv_day_1, tv_day_2, tv_day_3, tv_day_4, tv_day_5, tv_day_6, tv_day_7;
    TextView tv_day_7_desc;
    RelativeLayout rl_tab_project;
    DragButton debugBtn;
    /**
     * Labels and icons of the tabs, in tab order: home, meeting, workstation, project, mine.
     */
    List<TextView> tv_tab;
    List<ImageView> iv_tab;

    private final Fragment[] fragments = new Fragment[5];
    private int currentTab = -1;
    private MainPresenter mainPresenter;
    /** The quick-reply panel's edit mode when its last change was saved, kept over the reload. */
    private boolean quickEditMode;
    private BasePresenter basePresenter;
    private BannerPresenter bannerPresenter;
    private final MainUtils mainUtils = new MainUtils();
    private final MainFinApp mainFinApp = new MainFinApp();
    private CustomApi customApi;

    /**
     * Keeps the home badge on the IM total while this screen lives (App's own listener covers the
     * background).
     */
    private final V2TIMConversationListener unreadListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            setImUnread(totalUnreadCount);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_tabs;
    }

    /**
     * App.init sets up the SDKs only after the privacy dialog was confirmed, and Splash runs it only
     * then; on a later launch SP "inited" is already set, so it runs here, once in this process
     * (App.glide_options_preview stays null until init has run).
     */
    @Override
    protected void beforeSetView() {
        if (SPUtils.getInstance().getBoolean("inited") && App.glide_options_preview == null) {
            App.getInstance().init();
        }
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initView() {
        selectTab(0);
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        debugBtn.setVisibility(debuggable ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mainPresenter = new MainPresenter(this);
        basePresenter = new BasePresenter(this);
        bannerPresenter = new BannerPresenter(this);
        customApi = new CustomApi(this);
        FinAppStartApplet.getFinAppStartApplet().setOnCallFinApp(mainFinApp).setBaseApi(customApi).setContext(this).start();
        V2TIMManager.getConversationManager().addConversationListener(unreadListener);
        mainPresenter.version_update(new ApkVersionUtils().getVersionName(this));
        mainPresenter.setCodeImage();
        mainPresenter.setPhone();
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            if (!TUILogin.isUserLogined()) {
                mainPresenter.getTXUserSig();
            }
            bannerPresenter.getSign();
            bannerPresenter.getPopCount();
            loadQuickReplies();
            ChatTools.loadContacts();
        }
    }

    @Override
    protected void initListener() {
        fab.setOnClickListener(v -> mainUtils.setContext(this).setPresenter(basePresenter).setV(v).start());
        debugBtn.setOnClickListener(v -> startActivity(new Intent(this, DebugActivity.class)));
        tv_sign_now.setOnClickListener(v -> {
            if (!AntiShake.check(v.getId())) {
                bannerPresenter.doSign();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            setImUnread(0);
            setSystemUnread(null);
            return;
        }
        // Each login marks is_first_login; the follow suggestions show once on the way back here.
        if (SPUtils.getInstance().getBoolean("is_first_login")) {
            SPUtils.getInstance().put("is_first_login", false);
            startActivity(new Intent(this, WelcomeActivity.class));
        }
        V2TIMManager.getConversationManager().getUnreadMessageCountByFilter(new V2TIMConversationListFilter(), new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long count) {
                setImUnread(count);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        OkGoUtils.get(this, GlobalConstants.GET_SYSTEM_NUM, null, new GsonCallback<Results<V2EventMessageSystemNum>>() {
            @Override
            public void onSuccess(Response<Results<V2EventMessageSystemNum>> response) {
                V2EventMessageSystemNum num = response.body().getData();
                setSystemUnread(num);
                if (num != null) {
                    EventBus.getDefault().post(num);
                }
            }

            @Override
            public void onError(Response<Results<V2EventMessageSystemNum>> response) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        V2TIMManager.getConversationManager().removeConversationListener(unreadListener);
        super.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_home:
                selectTab(0);
                break;
            case R.id.ll_tab_meeting:
                selectTab(1);
                break;
            case R.id.ll_tab_workstation:
                if (SPUtils.getInstance().getBoolean("isLogin")) {
                    selectTab(2);
                } else {
                    startActivity(new Intent(this, InputPhoneActivity.class));
                }
                break;
            case R.id.rl_tab_project:
                selectTab(3);
                break;
            case R.id.ll_tab_mine:
                selectTab(4);
                break;
            case R.id.cl_popwin:
            case R.id.iv_popwin_close:
                cl_popwin.setVisibility(View.GONE);
                break;
            case R.id.cl_sign:
            case R.id.iv_popsign_close:
                cl_sign.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Back to the home tab (the project tab asks for it when the user logs out).
     */
    public void homeTab() {
        selectTab(0);
    }

    /**
     * Each tab's fragment is added once, then only shown or hidden.
     */
    private void selectTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                // After a process restore the fragment manager already holds the pages.
                fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
            if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.fl_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tv_tab.size(); i++) {
            tv_tab.get(i).setSelected(i == index);
            tv_tab.get(i).setTextColor(getColor(i == index ? R.color.blue_296afc : R.color.gray_a8b2c7));
            iv_tab.get(i).setSelected(i == index);
        }
    }

    private static Fragment newTab(int index) {
        switch (index) {
            case 0:
                return NewsFragment.getInstance();
            case 1:
                return MeetingFragment.getInstance();
            case 2:
                return NewWorkStationFragment.getInstance();
            case 3:
                return RwsFragment.getInstance();
            default:
                return MineFragment.getInstance();
        }
    }

    private void setImUnread(long count) {
        setBadge(mMsgUnread, count);
        EventUnreadNum event = new EventUnreadNum();
        event.unreadNum = (int) count;
        EventBus.getDefault().post(event);
    }

    private void setSystemUnread(V2EventMessageSystemNum num) {
        setBadge(mMsgMineUnread, num == null ? 0 : num.getSystem());
    }

    private static void setBadge(TextView badge, long count) {
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * The case-book applet's start query, as MainFinApp builds it, for a chat whose id is to.
     */
    private static String appletQuery(String to) {
        return "token=" + SPUtils.getInstance().getString("token") + "&baseUrl=" + GlobalConstants.BASE_URL
                + "&userId=" + SPUtils.getInstance().getLong("user_id") + "&appVersion=" + new ApkVersionUtils().getVersionName(App.mContext)
                + "&from=APP&userType=" + SPUtils.getInstance().getInt("user_type")
                + "&bindUserId=" + SPUtils.getInstance().getLong("last_bind_user_id", -1)
                + "&chatType=" + (!TextUtils.isEmpty(to) && to.contains("@") ? 2 : 1);
    }

    private static void param(StringBuilder query, String key, Object value) {
        if (value != null && !TextUtils.isEmpty(value.toString())) {
            query.append('&').append(key).append('=').append(value);
        }
    }

    // ---- chat cards (TUIKit holders, case record, follow-ups) ----

    /**
     * A card's applet page: its path (a path ending in "=" takes the card's id), with the card's
     * type and fields in the query for the page to read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventStartApplet(EventStartApplet event) {
        if ("patienteducation".equals(event.getType())) {
            // An education card's posts (their ids, comma-joined) open in the app's list of them.
            startActivity(new Intent(this, PatientMaterialsActivity.class).putExtra("state", 10).putExtra("postId", event.getPostId()));
            return;
        }
        String path = event.getPath() == null ? "" : event.getPath();
        if (path.endsWith("=") && event.getId() != null) {
            path = path + event.getId();
        }
        StringBuilder query = new StringBuilder(appletQuery(event.getGroupId()));
        param(query, "type", event.getType());
        param(query, "id", event.getId());
        param(query, "param", event.getParam());
        param(query, "contId", event.getContId());
        param(query, "receiverUserId", event.getReceiverUserID());
        param(query, "groupId", event.getGroupId());
        param(query, "patientId", event.getPatientId());
        param(query, "postId", event.getPostId());
        param(query, "username", event.getUsername());
        param(query, "diseaseId", event.getDiseaseId());
        param(query, "diseaseName", event.getDiseaseName());
        param(query, "avatar", event.getAvatar());
        param(query, "pathState", event.getPathState());
        param(query, "team", event.isTeam());
        param(query, "fromCard", event.isFromCard());
        Map<String, String> map = new HashMap<>();
        map.put("path", path);
        map.put("query", query.toString());
        FinAppClient.INSTANCE.getAppletApiManager().startApplet(this, FinAppIdBean.getBook(), map, new FinSimpleCallback<Void>());
        FinAppClient.INSTANCE.getExtensionApiManager().registerApi(customApi);
    }

    /**
     * A survey card or a case-book survey row: type 3 with the analysis url the row names opens
     * that page; type 0 (a follow-up's feedback) its page in the case-book applet; otherwise (1, the
     * send id; 3, the answer id) the survey's page, whose address the server gives for that id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCase(EventCase event) {
        if (event.getType() == 3 && !TextUtils.isEmpty(event.getUrl())) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("url", event.getUrl()).putExtra("title", event.getName()));
        } else if (event.getType() == 0) {
            EventStartApplet applet = new EventStartApplet("material");
            applet.setId(event.getSendId());
            applet.setPath("pages/followupDetail/followupDetail?id=");
            onEventStartApplet(applet);
        } else {
            mainPresenter.getSurveyUrl(event.getSendId());
        }
    }

    /**
     * An assessment card or a case-book assessment row: the assessment's page, whose link the
     * server keeps for that assessment, asked for once the doctor's info is in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAssessment(EventAssessmentBean event) {
        AppletShareBean bean = new AppletShareBean();
        bean.setAssessmentId(event.getAssessmentId());
        mainPresenter.getShareBeforeHandle(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReqPationAuth(EventReqPationAuth event) {
        mainFinApp.startCaseHistoryDetails(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConsultingService(EventConsultingService event) {
        mainFinApp.startConsultationRecord(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventConsultingsService(EventConsultingsService event) {
        mainFinApp.startPaintHistoryDetails(event);
    }

    /**
     * The doctor's service packages to send into the chat, on the chat's screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventServicePackage(EventServicePackage event) {
        FragmentActivity host = event.activity != null ? event.activity : this;
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", event.list);
        bundle.putString("from", event.from);
        bundle.putString("to", event.to);
        ServicePackageBottomFragment sheet = ServicePackageBottomFragment.newInstance(bundle, host);
        sheet.setOnSendFreeListener(this);
        sheet.show(host.getSupportFragmentManager(), "service_package");
    }

    /**
     * A free service package: sent by the main presenter with shareType 1.
     */
    @Override
    public void sendFree(String id, int shareType, String from, String to, android.app.Activity context) {
        mainPresenter.sendServicePackage(id, shareType, from, to);
    }

    /**
     * Type 1: the doctor's own assessments to send to the patient; otherwise the follow-up surveys.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSurvey(EventSurvey event) {
        FragmentActivity host = event.activity != null ? event.activity : this;
        if (event.type == 1) {
            OkGoUtils.get(this, GlobalConstants.GET_MY_CUSTOMIZED_ASSESSMENT, null, new GsonCallback<Results<ArrayList<PreliminaryAssessmentBean>>>() {
                @Override
                public void onSuccess(Response<Results<ArrayList<PreliminaryAssessmentBean>>> response) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", list(response.body().getData()));
                    bundle.putString("patientId", event.to);
                    PreliminaryAssessmentBottomFragment.newInstance(bundle).show(host.getSupportFragmentManager(), "assessment");
                }

                @Override
                public void onError(Response<Results<ArrayList<PreliminaryAssessmentBean>>> response) {
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        } else {
            OkGoUtils.get(this, GlobalConstants.LIST_SURVEY, null, new GsonCallback<Results<ArrayList<SurveyListBean>>>() {
                @Override
                public void onSuccess(Response<Results<ArrayList<SurveyListBean>>> response) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", list(response.body().getData()));
                    bundle.putString("from", event.from);
                    bundle.putString("to", event.to);
                    SurveyBottomFragment.newInstance(bundle).show(host.getSupportFragmentManager(), "survey");
                }

                @Override
                public void onError(Response<Results<ArrayList<SurveyListBean>>> response) {
                    ToastUtils.show(response.getException().getMessage());
                }
            });
        }
    }

    private static <T> ArrayList<T> list(ArrayList<T> data) {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * A quick reply saved from the chat input: type 1 adds, 2 edits, 3 deletes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventQuickInput(QuickInputBean bean) {
        quickEditMode = bean.isEditMode();
        if (bean.getType() == 1) {
            mainPresenter.addQuickBean(bean.getContent());
        } else if (bean.getType() == 2) {
            mainPresenter.updateQuickBean(bean.getId(), bean.getContent());
        } else if (bean.getType() == 3) {
            mainPresenter.delQuickBean(bean.getId());
        }
    }

    // ---- session ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventIMUnreadNum(EventIMUnreadNum event) {
        setImUnread(event.unreadNum);
    }

    /**
     * The session ended (expired, or an organisation's account ran out): the stored login and the IM
     * login go.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCleanSP(V2EventCleanSP event) {
        SPConfig.clearSP();
        TUILogin.logout(null);
        setImUnread(0);
        setSystemUnread(null);
    }

    /**
     * Logged in now: today's sign-in and the saved quick replies; logged out: the workstation, which
     * needs an account, closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            bannerPresenter.getSign();
            loadQuickReplies();
            ChatTools.loadContacts();
        } else if (currentTab == 2) {
            homeTab();
        }
    }

    // ---- MainContract.IMainView ----

    @Override
    public void setTxUserSig(V2UserSig v2UserSig) {
        if (v2UserSig == null || TextUtils.isEmpty(v2UserSig.getUserSig())) {
            return;
        }
        String userId = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        UserInfo.getInstance().setUserId(userId);
        UserInfo.getInstance().setUserSig(v2UserSig.getUserSig());
        TUILogin.login(this, GenerateTestUserSig.SDKAPPID, userId, v2UserSig.getUserSig(), null);
    }

    /**
     * A newer version: its notes and a download, which the installer takes over when complete.
     */
    @Override
    public void version_update(Version2Bean version2Bean) {
        if (version2Bean == null) {
            return;
        }
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle(version2Bean.getVersion())
                .setMessage(TextUtils.isEmpty(version2Bean.getDescription()) ? getString(R.string.update_version_tip) : version2Bean.getDescription())
                .setNegativeButton("取消", null)
                .setPositiveButton("更新", (dialog, which) -> mainPresenter.download_apk(version2Bean.getDownloadUrl()))
                .show();
    }

    @Override
    public void downloadProgress(Progress progress) {
        if (progress.fraction == 1.0f) {
            new ApkInstallUtils(this, () -> startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    android.net.Uri.parse("package:" + getPackageName()))), progress.filePath).installApkO();
        }
    }

    @Override
    public void downloadError() {
        ToastUtils.show("下载失败");
    }

    @Override
    public void sendSuccess() {
        ToastUtils.show("发送成功");
    }

    @Override
    public void sendError(String message) {
        ToastUtils.show(message);
    }

    /**
     * A quick reply was added, edited or deleted: the saved list is read again.
     */
    @Override
    public void setStatus(boolean status) {
        if (!status) {
            ToastUtils.show("操作失败");
        }
        loadQuickReplies();
    }

    /**
     * The doctor's saved quick replies, kept as "welcomList" for the chat's quick-reply panel,
     * which a WelcomeBean tells to reload.
     */
    private void loadQuickReplies() {
        OkGoUtils.get(this, GlobalConstants.GET_USER_FAST_REPLY, null, new GsonCallback<Results<ArrayList<FastReplyBean>>>() {
            @Override
            public void onSuccess(Response<Results<ArrayList<FastReplyBean>>> response) {
                SPUtils.getInstance().put("welcomList", new Gson().toJson(list(response.body().getData())));
                WelcomeBean welcome = new WelcomeBean();
                welcome.setEditMode(quickEditMode);
                quickEditMode = false;
                EventBus.getDefault().post(welcome);
            }

            @Override
            public void onError(Response<Results<ArrayList<FastReplyBean>>> response) {
            }
        });
    }

    @Override
    public void setSurveyUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("url", url));
        }
    }

    @Override
    public void showDataFail(String message) {
        ToastUtils.show(message);
    }

    /**
     * The publish button's account check (MainUtils asks through the base presenter).
     */
    @Override
    public void setUsersInfo(V2DoctorInfo v2DoctorInfo, boolean refresh, int type) {
        mainUtils.setUsersInfo(v2DoctorInfo, refresh, type);
    }

    @Override
    public void login_out(boolean success) {
    }

    /**
     * The doctor's info, fetched before an assessment is handled (none when that failed): its link
     * is asked for next.
     */
    @Override
    public void setShareBeforeHandle(V2DoctorInfo v2DoctorInfo, AppletShareBean shareBean) {
        if (shareBean == null) {
            showDataFail("获取医生信息失败");
            return;
        }
        mainPresenter.shareAssessment(shareBean.getAssessmentId(), shareBean);
    }

    /**
     * The assessment's link (linkResult) opens in the web page.
     */
    @Override
    public void getShareUrl(AppletShareBean shareBean) {
        setSurveyUrl(shareBean.getLinkResult());
    }

    /**
     * A share to the patient went through (the presenter hands back the applet's id).
     */
    @Override
    public void addSuccess(String message) {
        ToastUtils.show("分享成功");
    }

    @Override
    public void addError(String code, String message) {
        ToastUtils.show(message);
    }

    @Override
    public void setRecords(V2CaseRecordBean v2CaseRecordBean) {
    }

    // ---- BannerContract.IView: the seven-day sign-in and the banner popup ----

    /**
     * Shown while today's sign-in is open: each day's points, today marked.
     */
    @Override
    public void setSign(List<V2SignInfo> data) {
        if (data == null || data.size() < 7) {
            return;
        }
        TextView[] titles = {tv_day_1_title, tv_day_2_title, tv_day_3_title, tv_day_4_title, tv_day_5_title, tv_day_6_title, tv_day_7_title};
        TextView[] points = {tv_day_1, tv_day_2, tv_day_3, tv_day_4, tv_day_5, tv_day_6, tv_day_7};
        ImageView[] icons = {iv_day_1, iv_day_2, iv_day_3, iv_day_4, iv_day_5, iv_day_6, iv_day_7};
        boolean open = false;
        for (int i = 0; i < 7; i++) {
            V2SignInfo day = data.get(i);
            titles[i].setText(day.isToday() ? getString(R.string.main_sign_today) : getString(R.string.main_sign_day, i + 1));
            points[i].setText((day.getPoints() > 0 ? "+" : "") + day.getPoints());
            icons[i].setSelected(day.getIsSignIn());
            open |= day.isToday() && !day.getIsSignIn();
        }
        cl_sign.setVisibility(open ? View.VISIBLE : View.GONE);
    }

    @Override
    public void doSign(boolean success) {
        if (success) {
            ToastUtils.show("签到成功");
            cl_sign.setVisibility(View.GONE);
        } else {
            ToastUtils.show("签到失败");
        }
    }

    /**
     * The home popup shows at most rule.remark times a day.
     */
    @Override
    public void setPopCount(V2RuleInfo rule) {
        int allowed = 0;
        try {
            allowed = rule == null ? 0 : Integer.parseInt(rule.getRemark().trim());
        } catch (RuntimeException ignored) {
        }
        if (popCountToday() < allowed) {
            bannerPresenter.getBanner(-1, 2);
        }
    }

    @Override
    public void setBanner(List<V2BannerInfo> data, int queryType, int showType) {
        if (data == null || data.isEmpty()) {
            return;
        }
        banner.setAdapter(new PopWindowBannerAdapter(data, new PopWindowBannerAdapter.BannerOnClick() {
            @Override
            public void onClick(V2BannerInfo item) {
                cl_popwin.setVisibility(View.GONE);
                openBanner(item);
            }

            @Override
            public void onClickClose() {
                cl_popwin.setVisibility(View.GONE);
            }
        }));
        cl_popwin.setVisibility(View.VISIBLE);
        int count = popCountToday() + 1;
        SPUtils.getInstance().put("home_pop_day", today());
        SPUtils.getInstance().put("home_pop_count", count);
    }

    /**
     * Like the home feed's carousel: a link opens in the web page, a post in its detail screen.
     */
    private void openBanner(V2BannerInfo item) {
        if (!TextUtils.isEmpty(item.getLink())) {
            startActivity(new Intent(this, WebViewActivity.class).putExtra("url", item.getLink()).putExtra("title", item.getTitle()));
        } else if (item.getPostId() > 0) {
            CommonFun.gotoDetails(item.getCategoryId(), "home_pop", item.getPostId(), -1, "", -1, -1, -1);
        }
    }

    private int popCountToday() {
        return today().equals(SPUtils.getInstance().getString("home_pop_day")) ? SPUtils.getInstance().getInt("home_pop_count") : 0;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    @Override
    public void setBannerError(int queryType, int showType) {
    }

    @Override
    public void setUsersInfo(V2DoctorInfo user) {
    }

    /**
     * The extension calls the applets opened from here make: the microphone check and closing the
     * applet, answered by MainFinApp.
     */
    public class CustomApi extends BaseApi {
        public CustomApi(android.content.Context context) {
            super(context);
        }

        @Override
        public String[] apis() {
            return new String[]{"checkMicrophone", "closeCurrentFAT"};
        }

        @Override
        public void invoke(String api, JSONObject param, ICallback callback) {
            String appId = param == null ? "" : param.optString("appId");
            if ("checkMicrophone".equals(api)) {
                mainFinApp.onCheckMicrophone(appId, param, callback);
            } else if ("closeCurrentFAT".equals(api)) {
                mainFinApp.onCloseCurrentFAT(appId, param, callback);
            }
        }
    }
}
