/*
 * Drives the last step of adding a bank card: an SMS code to the card's reserved mobile, then a
 * face liveness check, then the bind request. The steps are chained through presenter callbacks.
 * Sending a code fills tvPhone, and a six-character entry triggers verification. A passed
 * verification fetches a face access token, which leads to a permission request whose grant starts
 * liveness. The liveness image goes to face verification, a pass fetches the user's cards, and the
 * card is then bound. bankCardInfo, taken from the launching intent, feeds the code and bind
 * steps, and a successful bind returns RESULT_OK and closes the screen.
 */
package com.org.weiyilewen.module.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.api.manager.LogicInitCallback;
import com.baidu.idl.face.api.manager.LogicServiceCallbck;
import com.baidu.idl.face.api.manager.LogicServiceManager;
import com.baidu.idl.facelive.api.FaceLiveManager;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.baidu.idl.facelive.api.entity.FaceLivenessType;
import com.baidu.idl.facelive.api.entity.LivenessValueModel;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Config;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.face.exception.FaceException;
import com.org.weiyilewen.face.manager.ConsoleConfigManager;
import com.org.weiyilewen.face.model.ConsoleConfig;
import com.org.weiyilewen.face.model.LivenessVsIdcardResult;
import com.org.weiyilewen.face.utils.PoliceCheckResultParser;
import com.org.weiyilewen.model.AddBankCardPhoneAuthFaceBean;
import com.org.weiyilewen.model.AddBankCardPhoneAuthsBean;
import com.org.weiyilewen.model.BankCardInfo;
import com.org.weiyilewen.model.FaceVerifyInfo;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.views.Pinview;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.org.weiyilewen.views.yanzhengma.CountDownButton;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加银行卡
 */
public class AddBankCardPhoneAuthActivity extends BaseActivity implements CountDownButton.CountDownOnClickListener,
        Pinview.PinViewEventListener, AddBankCardPhoneAuthContract.IView, AuthCodeContract.IView,
        FaceVerifyContract.IView, PermissionUtil.PermissionBack, MyBankCardContract.IView {

    @BindView(R.id.pinView)
    Pinview pinView;
    @BindView(R.id.btnResend)
    CountDownButton btnResend;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    /**
     * Trimmed pin entry, set on every pin change and reset to empty when the pin is cleared; only
     * a six-character value is sent for verification.
     */
    private String code;
    /**
     * Card being added, read from the "info" extra; when the extra is missing it stays null, and
     * sending and verifying codes then do nothing.
     */
    private BankCardInfo bankCardInfo;
    private AddBankCardPhoneAuthPresenter addBankCardPhoneAuthPresenter;
    private AuthCodePresenter authCodePresenter;
    private FaceVerifyPresenter faceVerifyPresenter;
    private MyBankCardPresenter myBankCardPresenter;
    /**
     * Set by setFaceAccessToken; startFaceLiveness returns at once while it is empty.
     */
    private String faceAccessToken;
    /**
     * Console settings loaded in init; they supply the plan id and every quality and liveness
     * threshold used when the check starts.
     */
    private ConsoleConfig consoleConfig;

    /**
     * Puts the card under the "info" key that initView reads back, and starts for a result so the
     * caller gets RESULT_OK after a bind or RESULT_CANCELED on back.
     */
    public static void startViewForResult(Activity activity, BankCardInfo bankCardInfo, int requestCode) {
        Intent intent = new Intent(activity, AddBankCardPhoneAuthActivity.class);
        intent.putExtra("info", bankCardInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this).barColor(R.color.white).statusBarDarkFont(true)
                .navigationBarDarkIcon(true).init();
        consoleConfig = ConsoleConfigManager.getInstance(getApplicationContext()).getConfig();
        // The face SDK license is set up here and released in onDestroy; the callback only logs
        // the result code and message.
        LogicServiceManager.getInstance().init(this, Config.licenseID, Config.licenseFileName, new LogicInitCallback() {
            @Override
            public void onCallback(int errorCode, String msg) {
                Log.d("init callback", "resultCode:" + errorCode + ",resultMsg:" + msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card_phone_auth;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("info")) {
            bankCardInfo = intent.getParcelableExtra("info");
        }
        pinView.setTextColor(getColor(R.color.gray_0d1633));
        pinView.setTextSize(20);
        btnResend.setCountDownOnClickListener(this);
        // The resend countdown starts at once, matching the code request that initData sends when
        // the screen opens.
        btnResend.startCountDown();
    }

    @Override
    protected void initListener() {
        pinView.setPinViewEventListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addBankCardPhoneAuthPresenter = new AddBankCardPhoneAuthPresenter(this);
        authCodePresenter = new AuthCodePresenter(this);
        faceVerifyPresenter = new FaceVerifyPresenter(this);
        myBankCardPresenter = new MyBankCardPresenter(this);
        // The presenters are built before the first code request because sendCode calls
        // authCodePresenter.
        sendCode();
    }

    /**
     * Requests an SMS code for the reserved mobile; with no card or an empty mobile it returns
     * before showing the loader, and otherwise isGetCodeSuccess later dismisses it.
     */
    private void sendCode() {
        if (bankCardInfo == null) {
            return;
        }
        String mobile = bankCardInfo.getReservedMobile();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        showLoading("");
        authCodePresenter.getCode(mobile);
    }

    /**
     * Checks the entered code against the same mobile; on success the loader stays up until the
     * face token arrives, and on failure isVerifySuccess dismisses it.
     */
    private void verifyCode() {
        if (bankCardInfo == null || TextUtils.isEmpty(code)) {
            return;
        }
        String mobile = bankCardInfo.getReservedMobile();
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        showLoading("");
        authCodePresenter.verifyCode(mobile, code);
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        // A true result from AntiShake.check drops the click before any action is taken.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickListener() {
        // Resend button press; it goes through the same card and mobile checks as the first
        // request.
        sendCode();
    }

    @Override
    public void onDataEntered(Pinview pinview, boolean fromUser) {
        code = pinview.getValue().trim();
        // Verification fires only at exactly six characters after trimming, so "12345 " (five
        // digits and a space) trims to five and does not trigger it.
        if (code != null && code.length() == 6) {
            verifyCode();
        }
    }

    @Override
    public void onDataNoEntered() {
        code = "";
    }

    private void startFaceLiveness() {
        if (TextUtils.isEmpty(faceAccessToken)) {
            return;
        }
        // 设置活体质量检测参数
        setFaceQualityConfig();
        // 开始活体识别
        Map<String, Object> mapConfig = new HashMap<>();
        // The token and the console plan id are the two entries the liveness service receives.
        mapConfig.put("access_token", faceAccessToken);
        mapConfig.put("plan_id", consoleConfig.getPlanId());
        // The result callback is moved to the UI thread because handleResult shows toasts and
        // starts loaders.
        LogicServiceManager.getInstance().startFaceLiveness(this, mapConfig,
                new LogicServiceCallbck() {
                    @Override
                    public void onCallback(int code, Map<String, Object> map) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleResult(code, map);
                            }
                        });
                    }
                });
    }

    /**
     * Copies the blur, brightness range, per-region occlusion and head pose limits from
     * consoleConfig, then hands the config on to setFaceLivenessConfig. Any exception is printed
     * and swallowed, so startFaceLiveness still goes on to start the check.
     */
    private void setFaceQualityConfig() {
        try {
            FaceLiveConfig faceLiveConfig = new FaceLiveConfig();
            faceLiveConfig.setShowResultView(false);
            faceLiveConfig.setBlurnessValue(consoleConfig.getBlur());
            faceLiveConfig.setBrightnessValue(consoleConfig.getIllumination());
            faceLiveConfig.setBrightnessMaxValue(consoleConfig.getMaxIllumination());
            faceLiveConfig.setOcclusionLeftEyeValue(consoleConfig.getLeftEyeOcclu());
            faceLiveConfig.setOcclusionRightEyeValue(consoleConfig.getRightEyeOcclu());
            faceLiveConfig.setOcclusionNoseValue(consoleConfig.getNoseOcclu());
            faceLiveConfig.setOcclusionMouthValue(consoleConfig.getMouthOcclu());
            faceLiveConfig.setOcclusionLeftContourValue(consoleConfig.getLeftCheekOcclu());
            faceLiveConfig.setOcclusionRightContourValue(consoleConfig.getRightCheekOcclu());
            faceLiveConfig.setOcclusionChinValue(consoleConfig.getChinOcclu());
            faceLiveConfig.setHeadPitchValue(consoleConfig.getPitch());
            faceLiveConfig.setHeadYawValue(consoleConfig.getYaw());
            faceLiveConfig.setHeadRollValue(consoleConfig.getRoll());
            // 设置活体检测参数
            setFaceLivenessConfig(faceLiveConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFaceLivenessConfig(FaceLiveConfig faceLiveConfig) {
        try {
            FaceLivenessType type = null;
            LivenessValueModel livenessValueModel = null;
            // faceLiveType picks the mode: 0 is colour liveness with the console action list, 1 is
            // action liveness that also takes the random action count, and 2 is silent liveness
            // with only a score. Any other value reaches setFaceLivenessType with a null type and
            // model.
            if (consoleConfig.getFaceLiveType() == 0) {
                type = FaceLivenessType.COLORLIVENESS;
                livenessValueModel = faceLiveConfig.getLivenessValueModel(type);
                livenessValueModel.actionList.addAll(consoleConfig.getActions());
                livenessValueModel.livenessScore = consoleConfig.getLiveScore();
            } else if (consoleConfig.getFaceLiveType() == 1) {
                type = FaceLivenessType.ACTIONLIVENESS;
                livenessValueModel = faceLiveConfig.getLivenessValueModel(type);
                livenessValueModel.actionList.addAll(consoleConfig.getActions());
                livenessValueModel.actionRandomNumber = consoleConfig.getFaceActionNum();
                livenessValueModel.livenessScore = consoleConfig.getLiveScore();
            } else if (consoleConfig.getFaceLiveType() == 2) {
                type = FaceLivenessType.SILENTLIVENESS;
                livenessValueModel = faceLiveConfig.getLivenessValueModel(type);
                livenessValueModel.livenessScore = consoleConfig.getLiveScore();
            }
            faceLiveConfig.setFaceLivenessType(type, livenessValueModel);
            FaceLiveManager.getInstance().setFaceConfig(faceLiveConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleResult(int resultCode, Map<String, Object> map) {
        // A code of 0 means the service returned a result JSON; any other code is shown in a toast
        // together with the service's resultMsg.
        if (resultCode == 0) {
            String resultJson = (String) map.get("resultJson");
            PoliceCheckResultParser resultParser = new PoliceCheckResultParser();
            try {
                LivenessVsIdcardResult livenessVsIdcardResult = resultParser.parse(resultJson);
                if (livenessVsIdcardResult == null) {
                    return;
                }
                int verifyStatus = livenessVsIdcardResult.getVerifyStatus();
                int riskLevel = livenessVsIdcardResult.getRiskLevel();
                // Only the faceliveness score decides the outcome: 0.85 passes and sends the
                // decoded image on, while 0.79 fails. verifyStatus and riskLevel are used only to
                // pick the failure message.
                boolean livenessVsIdcardPass = livenessVsIdcardResult.getFaceliveness() >= 0.80;

                if (livenessVsIdcardPass) {
                    toFaceVerify(livenessVsIdcardResult.getDecImage());
                } else {
                    // Passing -1 means that, once the risk-level and verifyStatus 2 checks are
                    // past, userInfoError always matches, so this path can only show message 1, 2
                    // or 4.
                    judgeErrorCode(-1, verifyStatus, riskLevel);
                }
            } catch (FaceException e) {
                ToastUtils.show(e.getErrorCode() + ":" + e.getErrorMessage());
                e.printStackTrace();
            }
        } else {
            ToastUtils.show(resultCode + ":" + map.get("resultMsg"));
        }
    }

    /**
     * Maps a failure to a single toast, with the checks made in a fixed order. Risk level 1 or 2
     * wins over every code, so a risky result with verifyStatus 2 still shows message 1.
     */
    private void judgeErrorCode(int resultCode, int verifyStatus, int level) {
        Log.e("Activity_lift", "errCode = " + resultCode + ", verifyStatus = " + verifyStatus);
        if (level == 1 || level == 2) {
            ToastUtils.show(R.string.face_error_msg_1);
        } else if (resultCode == 222350 || resultCode == 222355 || verifyStatus == 2) {
            ToastUtils.show(R.string.face_error_msg_2);
        } else if (resultCode == 223120) {
            ToastUtils.show(R.string.face_error_msg_3);
        } else if (userInfoError(resultCode, verifyStatus)) {
            ToastUtils.show(R.string.face_error_msg_4);
        } else if (resultCode == 222356) {
            ToastUtils.show(R.string.face_error_msg_5);
        } else if (netWorkError(resultCode)) {
            ToastUtils.show(R.string.face_error_msg_6);
        } else {
            ToastUtils.show(R.string.face_error_msg_7);
        }
    }

    /**
     * Sends the liveness image with the user_id stored in SPUtils; an empty image ends the flow
     * without a message.
     */
    private void toFaceVerify(String image) {
        if (TextUtils.isEmpty(image)) {
            return;
        }
        FaceVerifyInfo faceVerifyInfo = new FaceVerifyInfo(SPUtils.getInstance().getLong("user_id")
                , image);
        showLoading("");
        faceVerifyPresenter.faceVerify(faceVerifyInfo);
    }

    private void addCard() {
        // Fetching the card list first lets setBankCardInfo decide how the card is bound.
        myBankCardPresenter.getBankCardInfo();
    }

    @Override
    public void isbindBankCardSuccess(boolean isbindBankCardSuccess) {
        // Every bind result closes the loader; only a success sets the four saved card keys to
        // empty strings, opens the success screen and returns RESULT_OK.
        dismissLoading();
        if (isbindBankCardSuccess) {
            SPUtils.getInstance().put("bankCardNum", "");
            SPUtils.getInstance().put("bankName", "");
            SPUtils.getInstance().put("branch", "");
            SPUtils.getInstance().put("phone", "");
            AddBankCardSuccessActivity.startView(this);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void isGetCodeSuccess(boolean isGetCodeSuccess) {
        dismissLoading();
        if (isGetCodeSuccess) {
            if (bankCardInfo != null) {
                String mobile = bankCardInfo.getReservedMobile();
                tvPhone.setText(getString(R.string.code_send_to, mobile));
            }
        }
    }

    @Override
    public void setFaceAccessToken(String token) {
        // An empty token ends the chain here. Otherwise the token is stored before the permission
        // request, because a grant leads to onGranted and startFaceLiveness, which reads it.
        dismissLoading();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        faceAccessToken = token;
        new PermissionUtil(this, this).getFacePermission();
    }

    @Override
    public void isFaceVerifyPass(boolean isFaceVerifyPass) {
        dismissLoading();
        if (isFaceVerifyPass) {
            addCard();
        }
    }

    @Override
    public void isVerifySuccess(boolean isVerifySuccess) {
        // On success the loader is left showing across the token request; setFaceAccessToken
        // dismisses it.
        if (isVerifySuccess) {
            faceVerifyPresenter.getFaceAccessToken();
        } else {
            dismissLoading();
        }
    }

    @Override
    public void onGranted() {
        startFaceLiveness();
    }

    @Override
    public void onDenied() {

    }

    @Override
    public void onDestroy() {
        // The countdown is stopped and the SDK released before the super call; the null check
        // guards against btnResend never having been bound.
        if (btnResend != null) {
            btnResend.stopCountDown();
        }
        dismissLoading();
        LogicServiceManager.release();
        super.onDestroy();
    }

    /**
     * Result codes that judgeErrorCode reports as network failures.
     */
    private boolean netWorkError(int resultCode) {
        return resultCode == 11000
                || resultCode == 10000
                || resultCode == 222361
                || resultCode == 282105;
    }

    /**
     * User-info failures: four result codes, among them the -1 that handleResult passes, or a
     * verifyStatus of 1.
     */
    private boolean userInfoError(int resultCode, int verifyStatus) {
        return resultCode == 222351
                || resultCode == 222354
                || resultCode == 222360
                || resultCode == -1
                || verifyStatus == 1;
    }

    /**
     * The unbind, sign and face id callbacks of the contracts have no effect on this screen.
     */
    @Override
    public void setErrorUnbindBankCard(String error) {

    }

    @Override
    public void setUnbindBankCard() {
    }
    @Override
    public void setSign(AddBankCardPhoneAuthsBean addBankCardPhoneAuthsBean,int start) {

    }
    @Override
    public void setFaceId(AddBankCardPhoneAuthFaceBean addBankCardPhoneAuthFaceBean) {

    }

    @Override
    public void setBankCardInfo(List<BankCardInfo> bankCardInfoList) {
        // The loader shown here is closed by isbindBankCardSuccess, or by setErrorMsg on an error.
        showLoading("");
        // With no cards on file, the card's id is cleared before binding; otherwise the card is
        // bound with its id as given.
        if (bankCardInfoList.size() <= 0) {
            bankCardInfo.setId(null);
            addBankCardPhoneAuthPresenter.bindBankCard(bankCardInfo);
        } else {
            addBankCardPhoneAuthPresenter.bindBankCard(bankCardInfo);
        }
    }

    @Override
    public void setErrorMsg(String msg) {
        // Any presenter error closes the loader and shows the message as a toast.
        dismissLoading();
        ToastUtils.show(msg);
    }


    /**
     * Contract callback with no effect on this screen.
     */
    @Override
    public void isId(String resut) {

    }
}
