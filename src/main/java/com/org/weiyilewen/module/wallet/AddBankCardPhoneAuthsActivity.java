/*
 * Runs the SMS-code and face check that finishes adding a bank card. It sends a code to the card's
 * reserved mobile and verifies the six digits typed into the pin view. It then asks for camera
 * permission and starts a cloud face check. The presenters answer through the view callbacks
 * below, so control moves one callback at a time: isVerifySuccess, onGranted, setSign with type 1,
 * setFaceId, the FaceUtils success callback, addCard, setBankCardInfo and isbindBankCardSuccess.
 * The fields nonce, userId and orderNo are state shared across these steps, and the values set
 * early are the ones copied onto the card at the end.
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

import com.baidu.idl.face.api.manager.LogicServiceManager;
import com.baidu.idl.facelive.api.entity.FaceLiveConfig;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.face.exception.FaceException;
import com.org.weiyilewen.face.model.LivenessVsIdcardResult;
import com.org.weiyilewen.face.utils.PoliceCheckResultParser;
import com.org.weiyilewen.model.AddBankCardPhoneAuthFaceBean;
import com.org.weiyilewen.model.AddBankCardPhoneAuthsBean;
import com.org.weiyilewen.model.BankCardInfo;
import com.org.weiyilewen.model.FaceVerifyInfo;
import com.org.weiyilewen.utils.FaceUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.views.Pinview;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.org.weiyilewen.views.yanzhengma.CountDownButton;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * @Describe 短信验证
 */

public class AddBankCardPhoneAuthsActivity extends BaseActivity implements CountDownButton.CountDownOnClickListener,
        Pinview.PinViewEventListener, AddBankCardPhoneAuthContract.IView, AuthCodeContract.IView,
        FaceVerifyContract.IView, PermissionUtil.PermissionBack, MyBankCardContract.IView {
    @BindView(R.id.pinView)
    Pinview pinView;
    @BindView(R.id.btnResend)
    CountDownButton btnResend;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    private String code;
    private AuthCodePresenter authCodePresenter;
    /**
     * Card being added, read from the "info" extra. Most steps return quietly while it is null,
     * and the face step writes sign, order number, nonce and score into it before it is sent to be
     * bound.
     */
    private BankCardInfo bankCardInfo;
    private AddBankCardPhoneAuthPresenter addBankCardPhoneAuthPresenter;
    private FaceVerifyPresenter faceVerifyPresenter;
    private MyBankCardPresenter myBankCardPresenter;
    private long userIds;
    private String faceAccessToken;
    private FaceUtils faceUtils = new FaceUtils();

    private String appId = "YOUR_APP_ID";
    /**
     * Starting nonce. isVerifySuccess replaces it with a fresh 32-character value before signing,
     * and that value is later stored on the card.
     */
    private String nonce = "52014832029547845621032584562012";
    /**
     * Empty until setSign with type 1 creates one. It is passed to the face-id request and to
     * FaceUtils, then copied onto the card on success.
     */
    private String orderNo = "";
    private String sing = "";

    /**
     * Null until isVerifySuccess sets it to WbFaceVerifyAll followed by the current time in
     * milliseconds. The sign request and the face-id request both use it.
     */
    private String userId;

    /**
     * The caller gets RESULT_OK only after the card is bound, and RESULT_CANCELED when the back
     * icon is used.
     */
    public static void startViewForResult(Activity context, BankCardInfo bankCardInfo, int requestCode) {
        Intent intent = new Intent(context, AddBankCardPhoneAuthsActivity.class);
        intent.putExtra("info", bankCardInfo);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card_phone_auth;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        userIds = SPUtils.getInstance().getLong("user_id");
        // The face SDK result arrives here. On success the signature, order number, nonce and
        // similarity are copied onto the card before addCard, so the bind request carries the face
        // check.
        faceUtils.setOnCackBack(new FaceUtils.OnCackBack() {
            @Override
            public void onSueece(WbFaceVerifyResult wbFaceVerifyResult) {
                if (bankCardInfo != null) {
                    bankCardInfo.setSign(wbFaceVerifyResult.getSign());
                    bankCardInfo.setOrderNo(orderNo);
                    bankCardInfo.setNonce(nonce);
                    bankCardInfo.setScore(wbFaceVerifyResult.getSimilarity());
                }

                addCard();
            }

            @Override
            public void onError(WbFaceError wbFaceError) {


            }
        });
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Without this extra, bankCardInfo stays null, and sendCode and verifyCode then do
        // nothing.
        if (intent != null && intent.hasExtra("info")) {
            bankCardInfo = intent.getParcelableExtra("info");
        }

        pinView.setTextColor(getColor(R.color.gray_0d1633));
        pinView.setTextSize(20);

        btnResend.setCountDownOnClickListener(this);
        // The resend countdown starts at once because initData already asks for the first code.
        // Pressing the button calls onClickListener, which resends.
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
        // First SMS request; it needs the presenters created just above.
        sendCode();
    }

    /**
     * Requests an SMS code for the card's reserved mobile. With no card or an empty number,
     * nothing is sent and no loading shows; isGetCodeSuccess dismisses the loading.
     */
    private void sendCode() {
        if (bankCardInfo == null) {
            return;
        }
        String phone = bankCardInfo.getReservedMobile();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        showLoading("");
        authCodePresenter.getCode(phone);
    }

    /**
     * Removes the four hyphens from a random UUID, so 36 characters become 32 lowercase hex
     * digits.
     */
    public static String generateUUID32LowerCase() {
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    /**
     * Sends the typed code together with the reserved mobile; the answer comes back to
     * isVerifySuccess.
     */
    private void verifyCode() {
        if (bankCardInfo == null || TextUtils.isEmpty(code)) {
            return;
        }
        String phone = bankCardInfo.getReservedMobile();
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        showLoading("");
        authCodePresenter.verifyCode(phone, code);
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) { // 判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                // Tells the caller the card was not added.
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickListener() {
        sendCode();
    }


    @Override
    public void onDataEntered(Pinview pinview, boolean fromUser) {
        // code always holds the trimmed input, so a partial entry is kept. Only exactly six
        // characters trigger verification: 123456 is sent at once, while 12345 waits.
        String input = pinview.getValue().trim();
        code = input;
        if (input != null && input.length() == 6) {
            verifyCode();
        }
    }

    @Override
    public void onDataNoEntered() {
        // Clearing the code makes verifyCode return early until digits are entered again.
        code = "";
    }

    /**
     * 启动人脸动作
     */
    private void startFaceLiveness() {
        // Type 1 marks this as the sign for the face-id request. In setSign, type 2 instead goes
        // straight to openCloudFaceService.
        addBankCardPhoneAuthPresenter.sign(nonce, userId, 1);
    }

    /**
     * On result code 0 it parses resultJson and accepts the face only when faceliveness is at
     * least 0.8, then passes the decoded image to toFaceVerify. A score of 0.79 instead goes to
     * judgeErrorCode with code -1, which shows face_error_msg_4 unless the risk level is 1 or 2 or
     * verifyStatus is 2. A null parse result returns silently. A parse exception or a non-zero
     * result code shows the code and message as a toast.
     */
    private void handleResult(int resultCode, Map<String, Object> res) {
        if (resultCode == 0) {
            String json = (String) res.get("resultJson");
            PoliceCheckResultParser parser = new PoliceCheckResultParser();
            try {
                LivenessVsIdcardResult result = parser.parse(json);
                if (result == null) {
                    return;
                }
                int verifyStatus = result.getVerifyStatus();
                int riskLevel = result.getRiskLevel();
                boolean liveness = result.getFaceliveness() >= 0.8 ? true : false;
                if (liveness) {
                    String decImage = result.getDecImage();
                    toFaceVerify(decImage); // 上传人脸和身份证件照进行比对
                } else {
                    judgeErrorCode(-1, verifyStatus, riskLevel);
                }
            } catch (FaceException e) {
                ToastUtils.show(e.getErrorCode() + ":" + e.getErrorMessage());

                e.printStackTrace();
            }
        } else {
            Object errorMsg = res.get("resultMsg");
            ToastUtils.show(resultCode + ":" + errorMsg);
        }
    }

    /**
     * -1 is included so a failed liveness score lands here; verifyStatus 1 also lands here.
     */
    private boolean userInfoError(int errorCode, int verifyStatus) {
        return errorCode == 222351 || errorCode == 222354 || errorCode == 222360 || errorCode == -1 || verifyStatus == 1;
    }

    private boolean netWorkError(int errorCode) {
        return errorCode == 11000 || errorCode == 10000 || errorCode == 222361 || errorCode == 282105;
    }

    /**
     * Picks one toast by priority: risk level 1 or 2 wins over any code, then the codes are tested
     * in order, then the generic message. For example, riskLevel 0, code 222356 and verifyStatus 0
     * fail the first four tests and show face_error_msg_5.
     */
    private void judgeErrorCode(int errorCode, int verifyStatus, int riskLevel) {
        Log.e("Activity_lift", "errCode = " + errorCode + ", verifyStatus = " + verifyStatus);
        if (riskLevel == 1 || riskLevel == 2) {
            ToastUtils.show(R.string.face_error_msg_1);
        } else if (errorCode == 222350 || errorCode == 222355 || verifyStatus == 2) {
            ToastUtils.show(R.string.face_error_msg_2);
        } else if (errorCode == 223120) {
            ToastUtils.show(R.string.face_error_msg_3);
        } else if (userInfoError(errorCode, verifyStatus)) {
            ToastUtils.show(R.string.face_error_msg_4);
        } else if (errorCode == 222356) {
            ToastUtils.show(R.string.face_error_msg_5);
        } else if (netWorkError(errorCode)) {
            ToastUtils.show(R.string.face_error_msg_6);
        } else {
            ToastUtils.show(R.string.face_error_msg_7);
        }
    }

    /**
     * 人脸和身份证件一致性比对
     *
     * @param imageBase64 人脸识别成功的图像
     */
    private void toFaceVerify(String imageBase64) {
        if (TextUtils.isEmpty(imageBase64)) {
            return;
        }
        // Takes the user id from the "user_id" preference rather than from the userIds or userId
        // fields. The comparison result comes to isFaceVerifyPass.
        long userId = SPUtils.getInstance().getLong("user_id");
        FaceVerifyInfo faceVerifyInfo = new FaceVerifyInfo(userId, imageBase64);

        showLoading("");
        faceVerifyPresenter.faceVerify(faceVerifyInfo);
    }

    /**
     * 添加银行卡
     */
    private void addCard() {
        // Adding first fetches the user's existing cards; the bind itself is sent from
        // setBankCardInfo.
        myBankCardPresenter.getBankCardInfo();
    }

    @Override
    public void isbindBankCardSuccess(boolean isSuccess) {
        // On success the stored bankCardNum, bankName, branch and phone preferences are reset to
        // empty strings, the success screen opens, and this screen closes with RESULT_OK. On
        // failure only the loading is dismissed and the user stays here.
        dismissLoading();
        if (isSuccess) {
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
    public void setUnbindBankCard() {

    }

    @Override
    public void setErrorUnbindBankCard(String msg) {

    }

    @Override
    public void isId(String id) {

    }

    @Override
    public void isGetCodeSuccess(boolean isSuccess) {
        dismissLoading();
        // The sent-to line is set only after the send is confirmed.
        if (isSuccess && bankCardInfo != null) {
            String phone = bankCardInfo.getReservedMobile();
            tvPhone.setText(getString(R.string.code_send_to, phone));
        }
    }

    @Override
    public void setFaceAccessToken(String accessToken) {
        dismissLoading();
        // An empty token stops here after the loading is hidden. Otherwise the token is kept and
        // camera permission is requested, which leads to onGranted.
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }

        faceAccessToken = accessToken;

        // 活体检测之前，先做权限检测
        PermissionUtil permissionUtils = new PermissionUtil(this, this);
        permissionUtils.getFacePermission();
    }

    @Override
    public void isFaceVerifyPass(boolean isPass) {
        dismissLoading();
        if (isPass) {
            addCard();
        }
    }

    /**
     * After the SMS code passes, a new userId and nonce are made and given to FaceUtils before
     * permission is asked. This way the sign request and the later face session use the same pair.
     * The loading shown here stays until setFaceId, onDenied or setErrorMsg dismisses it. On
     * failure nothing more happens.
     */
    @Override
    public void isVerifySuccess(boolean isSuccess) {
        dismissLoading();
        System.out.println("之高明大苏打");
        if (isSuccess) {
            showLoading("");
            userId = "WbFaceVerifyAll" + System.currentTimeMillis();
            nonce = faceUtils.generateUUID32LowerCase();
            faceUtils.setUserId(userId).setActivity(this).setNonce(nonce);
            PermissionUtil permissionUtils = new PermissionUtil(this, this);
            permissionUtils.getFacePermission();

        }


    }

    /**
     * Both branches bind the card. An empty list first clears the card's id, so with no existing
     * cards the card is sent with a null id. The loading is hidden in isbindBankCardSuccess or
     * setErrorMsg.
     */
    @Override
    public void setBankCardInfo(List<BankCardInfo> bankCardInfo) {
        showLoading("");
        if (bankCardInfo.size() <= 0) {
            this.bankCardInfo.setId(null);
            addBankCardPhoneAuthPresenter.bindBankCard(this.bankCardInfo);
        } else {
            addBankCardPhoneAuthPresenter.bindBankCard(this.bankCardInfo);
        }
    }

    @Override
    public void setErrorMsg(String resultMsg) {
        dismissLoading();
        ToastUtils.show(resultMsg);
    }

    /**
     * Type 1 answers startFaceLiveness: it makes a new orderNo and requests a face id with the
     * card's identity number, real name, nonce, this sign, userId and that orderNo. Type 2 opens
     * the cloud face service with the sign directly. A null bean or null data does nothing.
     */
    @Override
    public void setSign(AddBankCardPhoneAuthsBean data, int type) {
        if (data != null && data.getData() != null) {
            if (type == 1) {
                orderNo = orderNo();
                System.out.println(nonce + "------参数" + userId + "-----orderNo" + orderNo);
                sing = data.getData();
                addBankCardPhoneAuthPresenter.faceId(bankCardInfo.getIdentityId(), bankCardInfo.getRealName(), nonce, data.getData(), userId, orderNo);
            } else if (type == 2) {
                faceUtils.openCloudFaceService(data.getData());
            }
        }
    }

    @Override
    public void setFaceId(AddBankCardPhoneAuthFaceBean data) {
        if (data != null && data.getData() != null) {
            // The face id and order number go to FaceUtils before the service is opened, and it is
            // opened with the sign returned by this call, not the one from setSign.
            faceUtils.setFaceId(data.getData().getFaceId()).start();
            faceUtils.setOrderNo(orderNo);
            dismissLoading();
            faceUtils.openCloudFaceService(data.getData().getSign());
        }
    }

    public String orderNo() {
        return "testReflect" + System.currentTimeMillis();
    }

    @Override
    public void onGranted() {
        startFaceLiveness();
    }

    @Override
    public void onDenied() {
        // A denied permission only hides the loading; the user stays on the code screen.
        dismissLoading();
    }


    @Override
    public void onDestroy() {
        if (btnResend != null) {
            btnResend.stopCountDown();
        }
        dismissLoading();
        // 人脸的资源释放
        LogicServiceManager.release();
        super.onDestroy();
    }


    private void setFaceLivenessConfig(FaceLiveConfig faceLiveConfig) {
    }

    private void setFaceQualityConfig() {
    }

}
