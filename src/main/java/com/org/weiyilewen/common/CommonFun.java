package com.org.weiyilewen.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GenerateTestUserSig;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.module.auth.AuthActivity;
import com.org.weiyilewen.module.authentication.DoctorAuthenticationActivity;
import com.org.weiyilewen.module.authentication.DoctorAuthenticationInfoActivity;
import com.org.weiyilewen.module.authentication.MaAuthenticationActivity;
import com.org.weiyilewen.module.authentication.MaAuthenticationInfoActivity;
import com.org.weiyilewen.module.authentication.OrgAuthenticationActivity;
import com.org.weiyilewen.module.authentication.OrgAuthenticationInfoActivity;
import com.org.weiyilewen.module.authentication.StudentAuthenticationActivity;
import com.org.weiyilewen.module.authentication.StudentAuthenticationInfoActivity;
import com.org.weiyilewen.module.home.detail.ArticleDetailActivity;
import com.org.weiyilewen.module.home.detail.BBSContentDetailActivity;
import com.org.weiyilewen.module.home.detail.TopicDetailActivity;
import com.org.weiyilewen.module.home.video.detail.TikTokActivity;
import com.org.weiyilewen.module.login.forget.ForgetCodeActivity;
import com.org.weiyilewen.module.login.forget.ForgetPassActivity;
import com.org.weiyilewen.module.login.forget.ForgetPhoneActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.login.register.InputPhonesActivity;
import com.org.weiyilewen.module.login.register.PasswordActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

import java.util.ArrayList;

/**
 * Shared navigation: post details by category, topics, certification, the main screen, and the
 * IM sign-in that follows every login or identity switch. Screens start from the top activity.
 */
public class CommonFun {
    private static final String TAG = "CommonFun";
    /**
     * IM sign-in is tried this many times in all before the failure is reported.
     */
    private static final int IM_LOGIN_TRIES = 3;

    /**
     * The profile the last certification entry was opened from; may be null.
     */
    private static V2DoctorInfo doctorInfo;

    /**
     * Whether a profile page exists for this user type: doctor 2, organisation 4 and 5, MA 6,
     * student 7, case manager 8. Patients (3) and unknown types have none.
     */
    public static boolean checkUserType(int userType) {
        return userType == 2 || userType == 4 || userType == 5 || userType == 6 || userType == 7 || userType == 8;
    }

    /**
     * Opens a post by its category: 1 article, 2 video and 4 live replay in the video feed, 3
     * community post. Other categories open nothing.
     */
    public static void gotoDetails(int categoryId, String whereCome, long postId, long channelId, String channelCode,
                                   long publisher, long topicTagId, long org_maid) {
        if (categoryId == 1) {
            gotoNewsDetail(whereCome, postId);
        } else if (categoryId == 2 || categoryId == 4) {
            TikTokActivity.startTiktok(context(), whereCome, postId, channelId, channelCode, publisher, topicTagId, org_maid, categoryId);
        } else if (categoryId == 3) {
            gotoBBSContentDetail(postId);
        }
    }

    /**
     * A material sent into a patient's case book: opened like any post of its category, bizId
     * being the post.
     */
    public static void gotoDetailsMaterials(int categoryId, String whereCome, long bizId, long caseId, String channelCode,
                                            long publisher, long topicTagId, long userId, String patientUserId) {
        gotoDetails(categoryId, whereCome, bizId, -1L, channelCode, publisher, topicTagId, -1L);
    }

    /**
     * The vertical video feed, starting at postId and filtered like the list it was opened from; no
     * category filter.
     */
    public static void gotoVideoDetail(String whereCome, long postId, long channelId, String channelCode,
                                       long publisher, long topicTagId, long org_maid) {
        TikTokActivity.startTiktok(context(), whereCome, postId, channelId, channelCode, publisher, topicTagId, org_maid, -1);
    }

    public static void gotoNewsDetail(String whereCome, long postId) {
        Intent intent = new Intent(context(), ArticleDetailActivity.class);
        intent.putExtra("whereCome", whereCome);
        intent.putExtra("postId", postId);
        start(intent);
    }

    public static void gotoBBSContentDetail(long postId) {
        start(new Intent(context(), BBSContentDetailActivity.class).putExtra("postId", postId));
    }

    public static void gotoTopicDetail(long topicTagId, String topicTagName) {
        Intent intent = new Intent(context(), TopicDetailActivity.class);
        intent.putExtra("select_index", 0);
        intent.putExtra("label_id", topicTagId);
        intent.putExtra("label_title", topicTagName);
        start(intent);
    }

    public static void setDoctorInfo(V2DoctorInfo info) {
        doctorInfo = info;
    }

    public static void gotoRZ(int auditStatus) {
        gotoRZ(auditStatus, false, null);
    }

    public static void gotoRZ(int auditStatus, RZCallback callback) {
        gotoRZ(auditStatus, false, callback);
    }

    /**
     * Certification of the logged-in account, by its stored user_type and its audit status (0 none,
     * 1 in review, 2 passed, 3 refused). Not applied or refused opens the form; in review or passed
     * opens the submitted data, except that a passed doctor or case manager whose profile may be
     * completed (isEdit, or the profile set by setDoctorInfo says so) gets the form again. A user
     * type with no form of its own goes to the identity chooser. Logged out, login opens instead.
     */
    public static void gotoRZ(int auditStatus, boolean isEdit, RZCallback callback) {
        Context context = context();
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            start(new Intent(context, InputPhoneActivity.class));
            return;
        }
        int userType = SPUtils.getInstance().getInt("user_type");
        boolean form = auditStatus == 0 || auditStatus == 3 || auditStatus == -1;
        boolean completable = auditStatus == 2 && (isEdit || (doctorInfo != null
                && doctorInfo.getUpdateInfoStatus() != 1 && doctorInfo.isInfoSufficient()));
        Class<?> target;
        if (userType == 2) {
            target = form || completable ? DoctorAuthenticationActivity.class : DoctorAuthenticationInfoActivity.class;
        } else if (userType == 8) {
            target = form || completable ? MaAuthenticationActivity.class : MaAuthenticationInfoActivity.class;
        } else if (userType == 6) {
            target = form ? MaAuthenticationActivity.class : MaAuthenticationInfoActivity.class;
        } else if (userType == 7) {
            target = form ? StudentAuthenticationActivity.class : StudentAuthenticationInfoActivity.class;
        } else if (userType == 4 || userType == 5) {
            target = form ? OrgAuthenticationActivity.class : OrgAuthenticationInfoActivity.class;
        } else {
            target = AuthActivity.class;
        }
        Intent intent = new Intent(context, target);
        intent.putExtra("userType", userType);
        intent.putExtra("status", auditStatus);
        start(intent);
        if (callback != null) {
            callback.onResult();
        }
    }

    public static void loginIM(boolean isGotoMain, boolean isCloseLogin, int tries) {
        loginIM(isGotoMain, isCloseLogin, tries, null);
    }

    /**
     * Signs the stored user in to IM: fetches a fresh signature from TXIM_USERSIG, keeps it in
     * UserInfo, logs in with TUILogin and binds push to the user. isGotoMain opens the main screen
     * and isCloseLogin closes the login screens, right away. tries counts the attempts made so far
     * (callers pass 0); a failed attempt is repeated up to IM_LOGIN_TRIES, then callback is told.
     */
    public static void loginIM(boolean isGotoMain, boolean isCloseLogin, int tries, V2TIMCallback callback) {
        if (isGotoMain) {
            gotoMain();
        } else if (isCloseLogin) {
            closeLoginPage();
        }
        String userId = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        HttpParams params = new HttpParams();
        params.put("userId", SPUtils.getInstance().getLong("user_id"));
        OkGoUtils.get(null, GlobalConstants.TXIM_USERSIG, params, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                String userSig = readUserSig(response.body());
                if (TextUtils.isEmpty(userSig)) {
                    retry(tries, callback, -1, "no user signature");
                    return;
                }
                UserInfo.getInstance().setUserId(userId);
                UserInfo.getInstance().setUserSig(userSig);
                TUILogin.login(App.mContext, GenerateTestUserSig.SDKAPPID, userId, userSig, new TUICallback() {
                    @Override
                    public void onSuccess() {
                        App.getInstance().bindUserID(userId);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        retry(tries, callback, errorCode, errorMessage);
                    }
                });
            }

            @Override
            public void onError(Response<String> response) {
                String msg = response.getException() == null ? "" : response.getException().getMessage();
                retry(tries, callback, response.code(), msg);
            }
        }));
    }

    private static void retry(int tries, V2TIMCallback callback, int code, String msg) {
        Log.e(TAG, "IM login failed " + code + " " + msg);
        if (tries + 1 < IM_LOGIN_TRIES) {
            loginIM(false, false, tries + 1, callback);
        } else if (callback != null) {
            callback.onError(code, msg);
        }
    }

    /**
     * The signature is the envelope's data, either as the string itself or as its userSig field.
     */
    private static String readUserSig(String body) {
        try {
            JSONObject json = JSON.parseObject(body);
            if (json == null || json.getIntValue("code") != GlobalConstants.SUCCESS_CODE) {
                return null;
            }
            Object data = json.get("data");
            if (data instanceof JSONObject) {
                return ((JSONObject) data).getString("userSig");
            }
            return data == null ? null : data.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Brings the main screen to the front, dropping what is above it, and closes the login screens.
     */
    public static void gotoMain() {
        Intent intent = new Intent(context(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(intent);
        closeLoginPage();
    }

    public static void closeLoginPage() {
        ArrayList<Class<?>> pages = new ArrayList<>();
        pages.add(InputPhoneActivity.class);
        pages.add(InputPhonesActivity.class);
        pages.add(PasswordActivity.class);
        pages.add(ForgetPhoneActivity.class);
        pages.add(ForgetCodeActivity.class);
        pages.add(ForgetPassActivity.class);
        App.finishActivity(pages);
    }

    /**
     * This app's page in the system settings, where the user grants what an applet asked for.
     */
    public static void toSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Copies the changed avatar and name (and a non-empty signature) to the IM profile.
     */
    public static void updateProfile(String faceUrl, String nickName, String selfSignature) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.setFaceUrl(faceUrl);
        info.setNickname(nickName);
        if (!TextUtils.isEmpty(selfSignature)) {
            info.setSelfSignature(selfSignature);
        }
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "IM profile updated");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "IM profile not updated " + code + " " + desc);
            }
        });
    }

    private static Context context() {
        Activity top = App.currentActivity();
        return top != null ? top : App.mContext;
    }

    private static void start(Intent intent) {
        Context context = context();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
