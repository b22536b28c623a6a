/*
 * Application class that holds process-wide state and starts the app's third-party SDKs. onCreate
 * does only light setup, and it starts the mini-program client early once a stored flag shows that
 * init has run before; init does the full SDK setup and then sets that flag. A lifecycle callbacks
 * object counts started activities to flip a static foreground flag, to report foreground and
 * background to the IM offline push service and to swap an unread-count listener in and out. An IM
 * SDK listener logs in again after a failed connect, a kick-off or an expired signature. Static
 * helpers keep a hand-managed activity stack, and one lazily built caching proxy serves video or
 * audio URLs.
 */
package com.org.weiyilewen.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.aliyun.emas.apm.Apm;
import com.aliyun.emas.apm.ApmOptions;
import com.aliyun.emas.apm.crash.ApmCrashAnalysisComponent;
import com.baidu.idl.face.api.manager.LogicInitCallback;
import com.baidu.idl.face.api.manager.LogicServiceManager;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.client.FinAppConfig;
import com.finogeeks.lib.applet.client.FinAppProcessClient;
import com.finogeeks.lib.applet.interfaces.FinCallback;
import com.finogeeks.lib.applet.interfaces.IApi;
import com.finogeeks.xlog.XLogLevel;
import com.hjq.toast.Toaster;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.bean.OkBean;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.org.weiyilewen.face.network.NetWorkMonitorManager;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.model.event.EventIMUnreadNum;
import com.org.weiyilewen.module.error.ErrorActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.message.util.BrandUtil;
import com.org.weiyilewen.module.message.util.ChatTools;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.push.OfflineMessageDispatcher;
import com.org.weiyilewen.push.PushSetting;
import com.org.weiyilewen.utils.GetDeviceId;
import com.org.weiyilewen.utils.TimPushUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.crash.GlobalExceptionHandler;
import com.org.weiyilewen.utils.picture.TestImageLoader;
import com.org.weiyilewen.views.top_app.AlertWindow;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.org.weiyilewen.views.top_app.LauncherView;
import com.previewlibrary.ZoomMediaLoader;
import com.sjtu.yifei.IBridge;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.ocr.sdk.common.OcrModeType;
import com.tencent.ocr.sdk.common.OcrSDKConfig;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter;
import com.tencent.qcloud.tuikit.tuichat.bean.AdverseMessageSpecBean;
import com.tencent.qcloud.tuikit.tuichat.bean.AssessmentMessageSpecBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CaseFollowUpMaterialMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CaseFollowUpMaterialMessagesBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CaseFollowUpQuestionMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CaseFollowUpRemindMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.CaseRecordChangeMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.FollowUpMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.PatientConfirmedMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.QuestionnaireMessageSpecBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ReportsMessageSpecBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ReportsMessageSpecsBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ShareDoctorMessageSpecBean;
import com.tencent.qcloud.tuikit.tuichat.bean.SpecialistConfirmedMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomAuthDetailMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCDSSResultMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCaseCompleteMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCaseCompleteNewMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMaInfoManageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMaManageExpireMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMaManageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMaManageNewMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMaManageRemindMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomReqAuthMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSendPatientCaseMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomSendPatientCaseMessageBeans;
import com.tencent.qcloud.tuikit.tuichat.bean.message.DoctorContServiceShare;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FaseFollowUpPlanRemindBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FollowUpPlanMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FollowUpPlanMessageNewBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.GeneralMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PatientContServiceShareBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PayContServiceRemindMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuestionnaireMessageAssessmentBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuestionnaireMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuestionnaireMessageCaseBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuestionnaireMessageNewBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.QuestionnaireMessageResultCaseBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SendServicePackageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TeamGroupPerfectCaseMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.mybean.TuiServiceMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.AdverseMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.AssessmentMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CaseFollowUpMaterialMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CaseFollowUpMaterialMessagesHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CaseFollowUpQuestionMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CaseFollowUpRemindMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CaseRecordChangeMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ContApplySucceedMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ContApplySucceedSpecMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomAuthDetailMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomCDSSResultMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomCaseCompleteMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomCaseCompleteNewMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomEditCaseMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomMaManageExpireMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomMaManageMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomMaManageNewMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomMaManageRemindMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomReqAuthMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomSendPatientCaseMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomSendPatientCaseMessageHolders;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.DiagRemindMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.DoctorContServiceShareHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.FaseFollowUpPlanRemindHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.FollowUpMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.FollowUpPlanMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.FollowUpPlanMessageNewHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.GeneralMessageHodle;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.PatientConfirmedMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.PatientContServiceShareHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.PayContServiceRemindMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.QuestionnaireMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.QuestionnaireMessageNewHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.QuestionnaireMessageResultHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ReportsMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ReportsMessagesHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.SendServicePackageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ShareDoctorMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.SpecialistConfirmedMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TeamGroupPerfectCaseMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.ugckit.UGCKit;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.smtt.sdk.QbSdk;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.internal.StringUtil;

public class App extends MultiDexApplication {
    /**
     * Set in onCreate; getInstance returns null if it is called before the Application has been
     * created.
     */
    private static App _instance;
    /**
     * Static mirror of count: raised on each activity start and lowered on each stop, so it holds
     * the number of started activities; getCount reads it.
     */
    public static int counts;
    /**
     * Built on first request by getVideoProxy or getMusicProxy and then reused by both, so the
     * first getter called fixes the cache size, file limit and directory for every later caller.
     */
    private HttpProxyCacheServer proxy;

    /**
     * The Application itself, assigned in onCreate; the IM listeners, the login calls and the
     * device-id thread use it because they run outside any activity.
     */
    public static Context mContext;
    private Activity currentActivity;
    /**
     * Push helper used by initPush, bindUserID and unBindUserID; each of those recreates it first
     * if it is null.
     */
    private PushSetting pushSetting = new PushSetting();
    /**
     * Gets the context in onCreate, and again together with this App each time the IM connection
     * succeeds, before it logs in and registers push.
     */
    private TimPushUtils timPushUtils = new TimPushUtils();
    /**
     * Stays null until initWx runs; the refresh receiver registered there reads it.
     */
    public static IWXAPI mWxApi;
    /**
     * True during the first 1000 ms after onCreate, then cleared by a delayed task on the main
     * looper.
     */
    public static boolean isColdBoot = true;
    private static final String TAG = "IM_";
    /**
     * Foreground flag: set true when an activity starts while count is 0 and set false when the
     * last started activity stops.
     */
    public static boolean isState = true;
    public int initializationStatus = 0;
    /**
     * Created lazily by addActivity; every reader checks it for null and empty first, so before
     * the first add they return null or do nothing.
     */
    public static Stack<Activity> mStack;

    /**
     * Shared Glide options with center crop and high priority; null until init runs initGlide.
     */
    public static RequestOptions glide_options_preview;
    /**
     * Created in onCreate, which runs on the main thread, so the no-argument Handler binds to the
     * main looper.
     */
    public static Handler handler;


    /**
     * Added to the IM SDK in initTUIKit. A failed connect, being kicked offline and an expired
     * signature all retry login through loginIm, while a successful connect hands control to
     * timPushUtils to log in and register push.
     */
    private final V2TIMSDKListener loginStatusListener = new V2TIMSDKListener() {
        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnectSuccess() {
            // Context and App are set on the helper before loginIMAndRegisterPush runs, on every
            // successful connect.
            timPushUtils.setContext(mContext);
            timPushUtils.setApp(App.this);
            timPushUtils.loginIMAndRegisterPush();
        }

        @Override
        public void onConnectFailed(int code, String error) {
            Log.e("------------", "onConnectFailed");
            loginIm();
        }

        @Override
        public void onKickedOffline() {
            loginIm();
        }

        @Override
        public void onUserSigExpired() {
            loginIm();
        }

        @Override
        public void onSelfInfoUpdated(V2TIMUserFullInfo info) {

        }
    };
    /**
     * Instance counter of started activities, kept alongside counts and foregroundActivities; a
     * value of 0 at onActivityStarted marks a return to the foreground.
     */
    public int count = 0;

    /**
     * Its start and stop hooks share two private counters and a flag, and they stay correct only
     * if every start is matched by a stop.
     */
    Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        // Started minus stopped activities seen by this object; 1 after an increment means the app
        // has just come to the foreground, 0 after a decrement means it has just left.
        private int foregroundActivities = 0;
        // Copied from the stopping activity, so a start that follows a stop caused by a
        // configuration change such as a rotation skips the foreground report; it is reset to
        // false at the end of each start.
        private boolean isChangingConfiguration;
        // Attached only while the app is in the background; each change of the total unread count
        // updates the launcher badge and posts the count on EventBus. The long total is cast to
        // int for the badge but posted unchanged in the event.
        private final V2TIMConversationListener unreadListener = new V2TIMConversationListener() {
            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                OfflineMessageDispatcher.updateBadge(mContext, (int) totalUnreadCount);
                EventIMUnreadNum numim = new EventIMUnreadNum();
                numim.unreadNum = totalUnreadCount;
                EventBus.getDefault().post(numim);
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.i(TAG, "onActivityCreated bundle: " + savedInstanceState);
            Log.i("message_im_push", "app---------onActivityCreated：bundle == " + savedInstanceState + ", activity = " + activity);
            // A non-null bundle means the activity is being recreated from saved state. One that
            // gets nothing retained back was not recreated by a configuration change such as a
            // rotation, but after the process was restored. Every such activity also starts
            // MainActivity, so several restored activities each start one.
            if (savedInstanceState != null && activity.getLastNonConfigurationInstance() == null) {
                // 获取异常情况下，保存的 Activity data
                // Get the Activity data saved in the exception
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            System.out.println(App.isState+"获取name1111");
            if (App.this.count==0) {
                App.isState=true;
                Log.v("danxx",">>>>>>>>>>>>>>>>>>>App切到前台");
                Log.i("message_im",">>>>>>>>>>>>>>>>>>>App切到前台"+" IM是否登录 == "+ TUILogin.isUserLogined());
                // Login is retried only when the stored isLogin flag is true, the IM SDK is not
                // logged in and a user signature exists; otherwise nothing is sent.
                if(SPUtils.getInstance().getBoolean("isLogin")&&!TUILogin.isUserLogined()){
                    String userSig = UserInfo.getInstance().getUserSig();
                    if (!TextUtils.isEmpty(userSig)) {
                        long user_id=SPUtils.getInstance().getLong("user_id");
                        Log.v("danxx",">>>>>>>>>>>>>>>>>>>App切到前台"+user_id);
                        // With a null callback the result of this login is not observed, and
                        // unlike loginIm no push user id is bound here.
                        TUILogin.login(mContext, GenerateTestUserSig.SDKAPPID, String.valueOf(user_id), userSig, null);
                    }
                }

            }
            // All three counters rise on every start, including starts that skip the foreground
            // branch, and fall on every stop.
            App.this.count = App.this.count +1;
            foregroundActivities++;
            counts=counts+1;
            // Example: on a cold start the first activity takes foregroundActivities from 0 to 1
            // with the flag false, so doForeground runs; after a rotation the flag is true and
            // this branch is skipped.
            if (foregroundActivities == 1 && !isChangingConfiguration) {
                Log.i(TAG, "application enter foreground");
                V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.e(TAG, "doForeground err = " + code + ", desc = " + ErrorMessageConverter.convertIMError(code, desc));
                        // On error code 6013 the whole kit is set up again through initTUIKit.
                        // That call also adds loginStatusListener again, registers the lifecycle
                        // callbacks again in place of their earlier registration and re-registers
                        // every custom message type.
                        if(code == 6013) {
                            initTUIKit();
                        }
                    }
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "doForeground success");
                    }
                });
                // App 回到前台后，取消未读监听
                // After the App returns to the foreground, the unread message monitoring is removed
                V2TIMManager.getConversationManager().removeConversationListener(unreadListener);
            }

            // Every start, not only the first, passes the activity to AppBean and posts its class
            // name in a TuiServiceMessageBean of type "2".
            AppBean.setActivity(activity);
            System.out.println("当前页面"+activity.getClass().getName());
            // Cleared after use, so only the start that directly follows a configuration-change
            // stop is affected.
            isChangingConfiguration = false;
            EventBus.getDefault().post(new TuiServiceMessageBean("2",activity.getClass().getName(),null));

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            System.out.println(App.isState+"获取name1111");
            // count can reach 0 here while the background work below is driven by
            // foregroundActivities; both move by one per stop, so both reach 0 on the same stop.
            App.this.count = App.this.count -1;
            if (App.this.count==0) {
                Log.v("danxx",">>>>>>>>>>>>>>>>>>>App切到后台");
            }

            foregroundActivities--;
            counts=counts-1;
            if (foregroundActivities == 0) {
                // The last started activity has stopped: the flag drops, the unread count of
                // one-to-one chats is fetched and handed to doBackground, and the unread listener
                // is attached so the badge tracks new messages in the background.
                App.isState=false;
                Log.i(TAG, "application enter background");
                V2TIMConversationListFilter v2TIMConversationListFilter = new V2TIMConversationListFilter();
                // Only C2C conversations are counted, so group messages do not add to the number
                // sent with doBackground.
                v2TIMConversationListFilter.setConversationType(V2TIMConversation.V2TIM_C2C);
                V2TIMManager.getConversationManager().getUnreadMessageCountByFilter(v2TIMConversationListFilter, new V2TIMValueCallback<Long>() {
                    @Override
                    public void onSuccess(Long aLong) {
                        // The Long count is narrowed to int, the type doBackground takes.
                        int unreadCount = aLong.intValue();
                        V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                Log.e(TAG, "doBackground err = " + code + ", desc = " + ErrorMessageConverter.convertIMError(code, desc));
                            }

                            @Override
                            public void onSuccess() {
                                Log.i(TAG, "doBackground success");
                            }
                        });
                    }

                    // A failed count lookup is ignored, so doBackground is not called for that
                    // stop.
                    @Override
                    public void onError(int code, String desc) {
                    }
                });
                // App 进入后台后，设置未读监听；回到前台后，取消未读监听
                // After App enters the background, set unread monitoring; After returning to the foreground, cancel unread monitor
                V2TIMManager.getConversationManager().addConversationListener(unreadListener);
            }
            // Read after the background work so the next onActivityStarted can tell a
            // rotation-style restart from a real return to the foreground.
            isChangingConfiguration = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // _instance and mContext are assigned first, so later steps and the static helpers can
        // reach the App.
        _instance = this;
        mContext = this;
        handler = new Handler();
        // A crash opens the crash page, which leads back to the splash screen.
        new GlobalExceptionHandler(this, ErrorActivity.class);
        GenerateTestUserSig.getSDKAPPID();
        // A bridge setup failure is logged and swallowed so the rest of onCreate still runs.
        try {
            IBridge.init(this, "com.org.weiyilewen", IBridge.AbridgeType.AIDL);
        } catch (NullPointerException e) {
            Log.e(TAG, "执行任务失败: " + e.getMessage());
        } catch (RuntimeException e) {
            Log.e(TAG, "执行任务失败: " + e.getMessage());
        }

        // The inited flag is stored at the end of init, so once init has completed on an earlier
        // launch, every later process start sets up the mini-program client here, the
        // mini-program's own process included.
        if (SPUtils.getInstance().getBoolean("inited")) {
            initFinApp();
        }

        // OkBean gets the Application context and timPushUtils adds push on every process start,
        // whether or not init runs.
        OkBean.getOkBean().setContext(this);
        timPushUtils.setContext(this);
        timPushUtils.addPush();
        isColdBoot = true;
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                System.out.println("交学费阿萨的");
                isColdBoot = false;
            }
        }, 1000);


        long user_id=SPUtils.getInstance().getLong("user_id");
        System.out.println(user_id+"后的稍等");
    }

    @Override
    public void onTerminate() {
        /*
         * 当退出容器时必须调用 recycle 做回收
         * Container is exited must call recycle do recycle
         */
        IBridge.recycle();
        super.onTerminate();
    }

    public static App getInstance() {
        return _instance;
    }

    /**
     * This method sets up all the third-party SDKs, and onCreate never runs it. initHttp comes
     * before anything that may issue OkGo requests. Registration of the lifecycle callbacks comes
     * before initTUIKit, which registers the same callbacks object again in its place, so they run
     * once for each event.
     */
    public void init() {
        startHa();
        initHttp();
        Utils.init(this);
        ToastUtils.init(this);
        Toaster.init(this);
        initGlide();
        registerActivityLifecycleCallbacks(callbacks);
        initX5();
        initTUIKit();
        // Starts a background thread, so the stored device id may not be ready yet when init
        // returns.
        getDeviceId_2();
        initLive();
        initPush();
        initUpload();
        initWx();
        initOcr();
        EmojiManager.install(new GoogleEmojiProvider());
        CrashReport.initCrashReport(getApplicationContext());
        ZoomMediaLoader.getInstance().init(new TestImageLoader());
        initFace();
        initFinApp();
        // Set only after every step above, so it marks a completed init; onCreate checks it on
        // later process starts.
        SPUtils.getInstance().put("inited",true);
        System.out.println(SPUtils.getInstance().getLong("user_id")+"获取用户id");

        // The token listener only prints the result; this method neither uses nor stores a token.
        PhoneNumberAuthHelper phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                System.out.println(s+"晒得");
            }

            @Override
            public void onTokenFailed(String s) {
                System.out.println(s+"晒得··");

            }
        });
        phoneNumberAuthHelper.getReporter().setLoggerEnable(true);//设置是否允许在控制台输出SDK内部的日志
        phoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");//授权信息
    }

    private void startHa() {
        // The options carry the app credentials and the crash analysis component; Apm.start is
        // called only after preStart has received them.
        Apm.preStart( new ApmOptions.Builder().setApplication(this)
                .setAppKey("YOUR_APP_KEY")
                .setAppSecret("YOUR_APP_SECRET")
                .addComponent(ApmCrashAnalysisComponent.class) // 添加崩溃插件
                .build()
        );
        Apm.start();
    }

    private void initX5() {
        // The TBS settings are passed before initX5Environment is called, so they are in place
        // when the environment starts.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        // Both init callbacks are empty, so nothing here waits for or reports the X5 core result.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {

            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }

    private void initFinApp() {
        // Works two ways: inside the mini-program process it only registers extension APIs, and in
        // any other process it configures and starts the client.
        if (FinAppClient.INSTANCE.isFinAppProcess(this)) {
            FinAppProcessClient.INSTANCE.setCallback(new FinAppProcessClient.Callback() {
                @Override
                public List<IApi> getRegisterExtensionApis(Activity activity) {
                    List<IApi> extensionApis = new ArrayList<>();
                    extensionApis.add(new ShareApi((AppCompatActivity) activity));
                    return extensionApis;
                }

                @Override
                public List<IApi> getRegisterExtensionWebApis(Activity activity) {
                    List<IApi> extensionApis = new ArrayList<>();
                    extensionApis.add(new ShareApi((AppCompatActivity) activity));
                    return extensionApis;
                }
            });
        } else {
            // Debug mode, verbose console logging and automatic applet authorization are on; logs
            // are kept for 2 * 24 * 3600 = 172800 seconds, which is two days.
            FinAppConfig config = new FinAppConfig.Builder()
                    .setDebugMode(true)
                    .setEnableLog(true)
                    .setEnableXLogConsole(true)
                    .setLogLevel(XLogLevel.LEVEL_VERBOSE)
                    .setLogMaxAliveSec(2 * 24 * 3600L)
                    .setSdkKey("YOUR_SDK_KEY")
                    .setSdkSecret("YOUR_SDK_SECRET")
                    .setApiUrl("https://api.finclip.com")
                    .setApiPrefix("/api/v1/mop/")
                    .setEncryptionType("MD5")
                    .setAppletAutoAuthorize(true)
                    .build();

            // All the callback methods are empty, so the success, failure and progress of client
            // init are not observed.
            FinCallback callback = new FinCallback<Object>() {
                @Override
                public void onSuccess(Object p0) {

                }

                @Override
                public void onError(int p0, String p1) {

                }

                @Override
                public void onProgress(int p0, String p1) {

                }
            };

            // The menu settings go on the config's UI object before init receives the config.
            FinAppConfig.UIConfig uiConfig = config.getUiConfig();
            uiConfig.setHideSettingMenu(true);
            uiConfig.setHideForwardMenu(true);
            FinAppClient.INSTANCE.init(this, config, callback);
        }
    }

    private void initHttp() {
        OkGoUtils.setContext(mContext);
        // Each of the three timeouts is 30000 ms, or 30 s. BODY logging prints full request and
        // response bodies, so only a debug (debuggable) build logs them; a release build logs
        // nothing. OkGo is set below to no caching and zero retries, so a failed request is never
        // repeated automatically.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        //log颜色级别，决定了log在控制台显示的颜色

        loggingInterceptor.setColorLevel(Level.OFF);
        builder.addInterceptor(loggingInterceptor);

        //超时时间设置
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        //必须调用初始化
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置将使用默认的
                .setCacheMode(CacheMode.NO_CACHE)        //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1)           //全局统一缓存时间，默认永不过期，可以不传
                .setRetryCount(0);

    }

    /**
     * Builds the shared options once; callers read App.glide_options_preview, which is null until
     * this runs.
     */
    private void initGlide() {
        /**
         * 全局设置图片格式
         * 也可以每次glide时配置options
         */
        glide_options_preview = new RequestOptions()
                .centerCrop()
                .priority(Priority.HIGH);

    }

    /**
     * Sets the OCR SDK up for bank card recognition in automatic-with-manual detection mode;
     * another card type would need a different OcrType here.
     */
    private void initOcr(){
            /*
            * 通过设置这个参数的值选择需要使用的扫描方案，这里旧模式是单页面UI，新模式是全新多页面UI
            * you should choose a ocr work Mode. Old mode is single Activity  UI, New mode is a new multi Activity UI
            * */
        OcrModeType ocrMode = OcrModeType.OCR_DETECT_AUTO_MANUAL; // 新模式，需要先开启sdk 自动截取的服务 // new ,you should enable auto crop first
            /*
            * 通过设置这个参数的值选择识别类型
            * */
        OcrType ocrType = OcrType.BankCardOCR;


        // 设置sdk的运行模式
        OcrSDKConfig ocrSDKConfig = OcrSDKConfig.newBuilder("YOUR_SECRET_ID",
                "YOUR_SECRET_KEY",
                null)
                // 设置ocr功能的模式
                .ocrType(ocrType)
                // 选择旧模式还是全新UI模式
                .setModeType(ocrMode)
                .build();


        // The singleton kit is set up with the application context, so it is not tied to any
        // activity.
        OcrSDKKit ocrSDKKit = OcrSDKKit.getInstance();
        ocrSDKKit.initWithConfig(getApplicationContext(), ocrSDKConfig);



    }

    private void initLive() {
        // 首次安装应用，MultiDex处理类加载
        MultiDex.install(this);
        // The licence is set first, then console logging and the log level, and UGCKit.init comes
        // last, after TXLiveBase is configured.
        TXLiveBase.getInstance().setLicence(this, "YOUR_LICENSE_URL", "YOUR_LICENSE_KEY");
        TXLiveBase.setConsoleEnabled(true);
        TXLiveBase.setLogLevel(1);
        UGCKit.init(this);

    }

    /**
     * Called from init and again from the foreground callback on error 6013. It sends device build
     * info to the IM SDK, starts TUI with the app id, attaches the lifecycle callbacks and the IM
     * listener, maps each custom message key to its bean and view holder, and then registers the
     * chat tools.
     */
    public void initTUIKit() {
        // 打印 build 信息，用于业务侧定位问题，可选
        // Print build information to help locate problems, optional
        try {
            // The JSON only describes the device; a JSONException from put skips the setBuildInfo
            // call and setup goes on.
            JSONObject buildInfoJson = new JSONObject();
            buildInfoJson.put("buildBrand", BrandUtil.getBuildBrand());
            buildInfoJson.put("buildManufacturer", BrandUtil.getBuildManufacturer());
            buildInfoJson.put("buildModel", BrandUtil.getBuildModel());
            buildInfoJson.put("buildVersionRelease", BrandUtil.getBuildVersionRelease());
            buildInfoJson.put("buildVersionSDKInt", BrandUtil.getBuildVersionSDKInt());
            // The result is only logged, and setup does not wait for it.
            V2TIMManager.getInstance().callExperimentalAPI("setBuildInfo", buildInfoJson.toString(), new V2TIMValueCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    Log.i(TAG, "setBuildInfo success");
                }

                @Override
                public void onError(int code, String msg) {
                    Log.i(TAG, "setBuildInfo code:" + code + " desc:" + msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

        System.out.println(GenerateTestUserSig.SDKAPPID+"获取的是id222");

        TUIUtils.init(this, GenerateTestUserSig.SDKAPPID, null, null);

        // Unregistering first means repeated calls leave a single registration of callbacks
        // instead of stacking duplicates.
        unregisterActivityLifecycleCallbacks(callbacks);
        registerActivityLifecycleCallbacks(callbacks);
        V2TIMManager.getInstance().addIMSDKListener(loginStatusListener);

        //自定义消息。
        //Customize messages
        TUIChatConfigs.registerCustomMessage("doctor_apply_auth_detail", CustomAuthDetailMessageBean.class, CustomAuthDetailMessageHolder.class);
        // Each key is a custom message type string; a message with that key is parsed into the
        // bean class and drawn by the holder class. Some keys share classes; for example
        // pay_ma_manage_remind_service and system_notice both use the remind bean and holder.
        TUIChatConfigs.registerCustomMessage("pay_case_manager_service", CustomMaManageMessageBean.class, CustomMaManageMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("supply_patient_info", CustomMaInfoManageMessageBean.class, CustomEditCaseMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("pay_ma_manage_remind_service", CustomMaManageRemindMessageBean.class, CustomMaManageRemindMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("system_notice", CustomMaManageRemindMessageBean.class, CustomMaManageRemindMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("pay_case_manager_service_expire", CustomMaManageExpireMessageBean.class, CustomMaManageExpireMessageHolder.class);
        // 患者和会诊医生聊天中发起认证申请
        TUIChatConfigs.registerCustomMessage("doctor_apply_auth", CustomReqAuthMessageBean.class, CustomReqAuthMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("case_complete", CustomCaseCompleteMessageBean.class, CustomCaseCompleteMessageHolder.class);
        // 发送患者病历资料
        TUIChatConfigs.registerCustomMessage("send_patient_case", CustomSendPatientCaseMessageBean.class, CustomSendPatientCaseMessageHolder.class);
        // 医生助手机器人消息
        TUIChatConfigs.registerCustomMessage("cdss_result_service", CustomCDSSResultMessageBean.class, CustomCDSSResultMessageHolder.class);
        // 下发问卷案例给患者
        TUIChatConfigs.registerCustomMessage("send_followup_case", QuestionnaireMessageCaseBean.class, QuestionnaireMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("send_followup_case_result", QuestionnaireMessageResultCaseBean.class, QuestionnaireMessageResultHolder.class);
        TUIChatConfigs.registerCustomMessage("assessment_result_share", QuestionnaireMessageAssessmentBean.class, QuestionnaireMessageNewHolder.class);
        TUIChatConfigs.registerCustomMessage("cont_apply_succeed", QuestionnaireMessageBean.class, ContApplySucceedMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("diag_remind", QuestionnaireMessageNewBean.class, DiagRemindMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("patient_confirmed", PatientConfirmedMessageBean.class, PatientConfirmedMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("specialist_confirmed", SpecialistConfirmedMessageBean.class, SpecialistConfirmedMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("case_follow_up_remind", CaseFollowUpRemindMessageBean.class, CaseFollowUpRemindMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("case_follow_up_question", CaseFollowUpQuestionMessageBean.class, CaseFollowUpQuestionMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("case_follow_up_material", CaseFollowUpMaterialMessageBean.class, CaseFollowUpMaterialMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("share_spec", QuestionnaireMessageSpecBean.class, ContApplySucceedSpecMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("patient_reports_msg", ReportsMessageSpecBean.class, ReportsMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("assessment_share", AssessmentMessageSpecBean.class, AssessmentMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("share_doctor_to_patient", ShareDoctorMessageSpecBean.class, ShareDoctorMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("patient_adverse_effects_msg", AdverseMessageSpecBean.class, AdverseMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("pay_cont_service_remind_msg", PayContServiceRemindMsg.class, PayContServiceRemindMsgHolder.class);
        TUIChatConfigs.registerCustomMessage("share_patient_case", CustomSendPatientCaseMessageBeans.class, CustomSendPatientCaseMessageHolders.class);
        TUIChatConfigs.registerCustomMessage("patient_cont_service_share", PatientContServiceShareBean.class, PatientContServiceShareHolder.class);
        TUIChatConfigs.registerCustomMessage("doctor_cont_service_share", DoctorContServiceShare.class, DoctorContServiceShareHolder.class);
        TUIChatConfigs.registerCustomMessage("team_group_perfect_case", TeamGroupPerfectCaseMessageBean.class, TeamGroupPerfectCaseMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("patient_subscribe_msg", GeneralMessageBean.class, GeneralMessageHodle.class);
        TUIChatConfigs.registerCustomMessage("share_followup_template", FollowUpPlanMessageBean.class, FollowUpPlanMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("pay_case_manager_service_visit_record", CustomMaManageNewMessageBean.class, CustomMaManageNewMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("send_visit_record", CustomCaseCompleteNewMessageBean.class, CustomCaseCompleteNewMessageHolder.class);
        TUIChatConfigs.registerCustomMessage("case_follow_up_instant_remind", FollowUpPlanMessageNewBean.class, FollowUpPlanMessageNewHolder.class);
        TUIChatConfigs.registerCustomMessage("case_follow_up_plan_remind", FaseFollowUpPlanRemindBean.class, FaseFollowUpPlanRemindHolder.class);
        TUIChatConfigs.registerCustomMessage("send_service_package", SendServicePackageMessageBean.class, SendServicePackageHolder.class);
        TUIChatConfigs.registerCustomMessage("chronic_med_updated_msg", ReportsMessageSpecsBean.class, ReportsMessagesHolder.class);
        TUIChatConfigs.registerCustomMessage("case_record_change_msg", CaseRecordChangeMsgBean.class,CaseRecordChangeMsgHolder.class);
        TUIChatConfigs.registerCustomMessage("followup_modify_remind", FollowUpMsgBean.class, FollowUpMsgHolder.class);
        TUIChatConfigs.registerCustomMessage("mass_sending_material_msg", CaseFollowUpMaterialMessagesBean.class, CaseFollowUpMaterialMessagesHolder.class);
        // The chat tools, at the places the chat, group and contact screens give an app.
        ChatTools.register();
    }

    /**
     * Static accessors for the foreground flag kept by the lifecycle callbacks; a value set
     * through setIsState holds until the callbacks next set it.
     */
    public static boolean isIsState() {
        return isState;
    }

    public static void setIsState(boolean isState) {
        App.isState = isState;
    }

    /**
     * Retries IM login with the stored signature and user id, and does nothing when the signature
     * is empty. On success it binds push to the user id from UserInfo; a failure is ignored.
     */
    private void loginIm() {
        String userSig = UserInfo.getInstance().getUserSig();
        if (!TextUtils.isEmpty(userSig)) {
            long user_id=SPUtils.getInstance().getLong("user_id");
            TUILogin.login(mContext, GenerateTestUserSig.SDKAPPID, String.valueOf(user_id), userSig, new TUICallback() {

                @Override
                public void onSuccess() {
                    bindUserID(UserInfo.getInstance().getUserId());
                }

                @Override
                public void onError(int errorCode, String errorMsg) {

                }
            });
        }

    }

    private void initWx() {
        // The third argument asks the WeChat SDK to check the app signature.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //将该app注册到微信
        mWxApi.registerApp("YOUR_WX_APP_ID");
        // Registers with WeChat again each time its refresh broadcast arrives; the receiver is
        // registered on the Application context, so it stays for the life of the process.
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // 将该app注册到微信
                mWxApi.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Recreates pushSetting if it is null and then starts push; bindUserID and unBindUserID use
     * the same guard.
     */
    public void initPush() {
        if (pushSetting == null) {
            pushSetting = new PushSetting();
        }
        pushSetting.initPush();
    }

    public void unInitPush() {
    }

    /**
     * The network monitor starts before the face SDK licence is loaded; the licence result is only
     * logged, so a failed licence does not stop init.
     */
    private void initFace() {
        // 监听系统网络变化
        NetWorkMonitorManager.getInstance().init(this);


        LogicServiceManager.getInstance().init(this, Config.licenseID, Config.licenseFileName, new LogicInitCallback() {
            @Override
            public void onCallback(int resultCode, String resultMsg) {
                Log.d("init callback", "resultCode:" + resultCode + ",resultMsg:" + resultMsg);


            }
        });

    }

    private void initUpload() {
    }

    /**
     * Called from loginIm after a successful IM login, with the user id from UserInfo.
     */
    public void bindUserID(String userId) {
        if (pushSetting == null) {
            pushSetting = new PushSetting();
        }
        pushSetting.bindUserID(userId);
    }

    public void unBindUserID(String userId) {
        if (pushSetting == null) {
            pushSetting = new PushSetting();
        }
        pushSetting.unBindUserID(userId);
    }

    /**
     * Runs on a new thread so the file and preference reads stay off the main thread. It prefers
     * the id saved by GetDeviceId, then the one stored under devices_id, then a newly generated
     * one, and writes the result back to devices_id. Any exception is printed and the stored value
     * is left as it was.
     */
    private void getDeviceId_2() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //读取保存的唯一标识符
                    String deviceID = GetDeviceId.readDeviceID(mContext);
                    // The default is deviceID itself, so with nothing stored the two values are
                    // equal.
                    String devices_id2 = SPUtils.getInstance().getString("devices_id", deviceID);  //获取SP存储的devices_id
                    // Only a blank file id paired with a non-blank stored id is repaired. Example:
                    // the file is empty and the preference holds an id, so that id wins and is
                    // saved back to the file.
                    if(devices_id2!=null && StringUtil.isBlank(deviceID) && !devices_id2.equals(deviceID)){
                        if(StringUtil.isBlank(deviceID) && !StringUtil.isBlank(devices_id2)){
                            deviceID = devices_id2;
                            GetDeviceId.saveDeviceID(devices_id2,mContext);
                        }
                    }
                    // Still blank only when both sources were blank, so a new id is generated.
                    if (StringUtil.isBlank(deviceID)) {
                        deviceID = GetDeviceId.getDeviceId(mContext);
                    }
                    SPUtils.getInstance().put("devices_id",deviceID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();

    }


    /**
     * Shows LauncherView inside an AlertWindow; the cancel button dismisses it, but a click that
     * AntiShake.check flags for the view's id is ignored.
     */
    public void showLauncherView() {
        AlertWindow alertWindow = new AlertWindow(this);
        LauncherView launcherView = new LauncherView(this);
        launcherView.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(launcherView.getId())) {
                    return;
                }
                alertWindow.dismiss();
            }
        });
        alertWindow.setContentView(launcherView);
        alertWindow.show();
    }

    public Activity getCurrentActivity() {
        return currentActivity;

    }

    public static int getCount() {
        return counts;

    }

    //往堆栈中添加一个ac
    public static void addActivity(Activity ac) {
        // The stack is created on the first add; adding the same activity twice puts it on the
        // stack twice.
        if (mStack == null) {
            mStack = new Stack<>();
        }
        mStack.add(ac);
    }

    //获取堆栈中最顶部的的ac
    public static Activity currentActivity() {
        // Returns the most recently added activity, or null when the stack is missing or empty.
        if (mStack != null && mStack.size() > 0) {
            return mStack.lastElement();
        } else {
            return null;
        }
    }
    /**
     * Same as currentActivity but cast to AppCompatActivity, so the top entry must be one, or a
     * ClassCastException is thrown.
     */
    public static AppCompatActivity getActivity() {
        if (mStack != null && mStack.size() > 0) {
            return (AppCompatActivity)mStack.lastElement();
        } else {
            return null;
        }
    }
    //关闭最顶部的ac
    public static void finishActivity() {
        // Finishes the most recently added activity and removes it from the stack.
        if (mStack != null && mStack.size() > 0) {
            Activity activity = mStack.lastElement();
            finishActivity(activity);
        }
    }

    //关闭指定的ac
    public static void finishActivity(Activity activity) {
        // Does nothing for a null activity or an empty stack, so an activity is finished only
        // while the stack holds something; it is removed from the stack before finish is called.
        if (activity != null && mStack != null && mStack.size() > 0) {
            mStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 当activity销毁时，从activity栈中移除
     *
     * @param activity
     */
    public static void removeActivity(Activity activity) {
        // Removes the first matching entry without calling finish.
        if (activity != null && mStack != null && mStack.size() > 0) {
            mStack.remove(activity);
        }
    }

    /**
     * 关闭指定类名的ac
     */
    public static void finishActivity(Class<?> activity) {
        // The loop keeps overwriting activityTemp, so the last match, the newest instance of that
        // exact class, is finished; with no match it passes null and nothing happens.
        if (mStack != null && mStack.size() > 0) {
            Activity activityTemp = null;
            for (Activity activityStack : mStack) {
                if (activityStack.getClass().equals(activity)) {
                    activityTemp = activityStack;
                }
            }
            finishActivity(activityTemp);
        }
    }


    /**
     * 关闭指定的多个ac
     */
    public static void finishActivity(ArrayList<Class<?>> classes) {
        // Collects one activity per class through isHere, which returns the earliest added
        // instance, finishes them, then removes every stack entry that is one of them, duplicates
        // included.
        ArrayList<Activity> needRemoveActiivty = new ArrayList<>();
        for (Class<?> clazz : classes) {
            Activity activity = isHere(clazz);
            if (activity != null) {
                needRemoveActiivty.add(activity);
            }
        }
        for (Activity activity : needRemoveActiivty) {
            activity.finish();
        }
        if (mStack != null && mStack.size() > 0) {
            mStack.removeAll(needRemoveActiivty);
            needRemoveActiivty.clear();
        }
    }


    //关闭所有的ac
    public static void finishAllActivity() {
        // Pending OkGo requests are cancelled before any activity is finished.
        OkGoUtils.cancelAll();
        if (mStack != null && mStack.size() > 0) {
            // Reversed in place so the newest activity is finished first; the stack is cleared
            // afterwards, so later callers never see the reversed order.
            Collections.reverse(mStack);
            for (Activity activity : mStack) {
                activity.finish();
            }
            mStack.clear();
        }
    }

    /**
     * Matches the exact runtime class, so subclasses do not match; returns the first, earliest
     * added match, or null.
     */
    public static Activity isHere(Class<?> activity) {
        if (mStack != null && mStack.size() > 0) {
            for (Activity activityStack : mStack) {
                if (activityStack.getClass().equals(activity)) {
                    return activityStack;
                }
            }
        }
        return null;
    }

    /**
     * Finishes every stacked activity after cancelling requests, asks the system to kill this
     * package's background processes, then ends the VM with System.exit(0); any exception is
     * swallowed.
     */
    public static void appExit(Context context) {
        try {
            finishAllActivity();

            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (activityMgr != null) {
                activityMgr.killBackgroundProcesses(context.getPackageName());
            }
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
        }
    }

    public static HttpProxyCacheServer getVideoProxy(Context context) {
        // The cast requires the application context to be an App; any other Application class
        // throws ClassCastException.
        App app = (App)   context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newVideoProxy()) : app.proxy;
    }

    public static HttpProxyCacheServer getMusicProxy(Context context) {
        App app = (App)   context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newMusicProxy()) : app.proxy;
    }

    /**
     * The size limit is 500 * 1024 * 1024 = 524,288,000 bytes and the file limit is 50; files go
     * to video_cache with names from Md5FileNameGenerator.
     */
    private HttpProxyCacheServer newVideoProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(500 * 1024 * 1024)       // 500 Mb for cache
                .maxCacheFilesCount(50)
                .cacheDirectory(getVideoCacheDirectory())
                .fileNameGenerator(new Md5FileNameGenerator())
                .build();
    }

    /**
     * 1024 * 1024 * 1024 = 1,073,741,824 bytes still fits in an int; the file limit is 100 and
     * files go to audio_cache.
     */
    private HttpProxyCacheServer newMusicProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)       //1gb for cache
                .maxCacheFilesCount(100)
                .cacheDirectory(getMusicCacheDirectory())
                .fileNameGenerator(new Md5FileNameGenerator())
                .build();
    }
    /**
     * Names cache files by the MD5 of the full URL, so the same URL always maps to the same file.
     * The URL's extension only decides whether .cache is appended and is never copied into the
     * name.
     */
    public class Md5FileNameGenerator implements FileNameGenerator {
        private static final int MAX_EXTENSION_LENGTH = 4;
        @Override public String generate(String url) {
            String extension = getExtension(url);
            String name = ProxyCacheUtils.computeMD5(url);
            return TextUtils.isEmpty(extension) ? name : name + ".cache";
        }
        private String getExtension(String url) {
            int dotIndex = url.lastIndexOf('.');
            int slashIndex = url.lastIndexOf('/');
            return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                    url.substring(dotIndex + 1, url.length()) : "";
        }
    }

    /**
     * Creates video_cache under FileConfig.URL_CACHE when it is missing and returns it;
     * getMusicCacheDirectory does the same for audio_cache.
     */
    private File getVideoCacheDirectory() {
        File file = new File(FileConfig.URL_CACHE, "/video_cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    private File getMusicCacheDirectory() {
        File file = new File(FileConfig.URL_CACHE, "/audio_cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
