/*
 * Drives a face-based identity check: it loads the user's identity number and real name, and when
 * the user agrees it requests face permissions, fetches a sign, then a face id, runs the cloud
 * face SDK and finally submits the SDK's similarity for server verification. Each step starts from
 * the previous step's presenter or SDK callback. The steps share the nonce, userId and orderNo
 * fields, so every request in one attempt carries the same values. A non-null id from the last
 * step opens the information verification screen and closes this one.
 */
package com.org.weiyilewen.module.Identityverification;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.face.manager.ConsoleConfigManager;
import com.org.weiyilewen.face.model.ConsoleConfig;
import com.org.weiyilewen.model.AddBankCardPhoneAuthFaceBean;
import com.org.weiyilewen.model.AddBankCardPhoneAuthsBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.module.Informationverification.InformationVerificationActivity;
import com.org.weiyilewen.module.wallet.AddBankCardPhoneAuthContract;
import com.org.weiyilewen.module.wallet.AddBankCardPhoneAuthPresenter;
import com.org.weiyilewen.module.wallet.FaceVerifyContract;
import com.org.weiyilewen.module.wallet.FaceVerifyPresenter;
import com.org.weiyilewen.module.wallet.UserInfoContract;
import com.org.weiyilewen.module.wallet.UserInfoPresenter;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.FaceUtils;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public class IdentityVerificationActivity extends BaseActivity implements View.OnClickListener, FaceVerifyContract.IView, PermissionUtil.PermissionBack, AddBankCardPhoneAuthContract.IView, UserInfoContract.IView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dentity_verification;
    }

    private String faceAccessToken;
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private ConsoleConfig consoleConfig;
    private FaceVerifyPresenter faceVerifyPresenter;
    private AddBankCardPhoneAuthPresenter addBankCardPhoneAuthPresenter;
    private UserInfoPresenter userInfoPresenter;
    @BindView(R.id.text)
    TextView text;
    private FaceUtils faceUtils = new FaceUtils();
    /**
     * Replaced by faceUtils.generateUUID32LowerCase() on each tap of yes, before the sign request
     * reads it.
     */
    private String nonce = "52014832029547845621032584562012";
    private String userId;
    private String identityId;
    private String realName;
    /**
     * Empty until the first sign callback with flag 1 sets it; that value then goes to the face id
     * request, to FaceUtils and to the final verification call.
     */
    private String orderNo = "";
    private long userIds;
    /**
     * Holds the sign returned by the sign request, then is overwritten with the SDK result's sign
     * when the face check succeeds.
     */
    private String sing = "";

    @Override
    protected void initView() {
        consoleConfig = ConsoleConfigManager.getInstance(getApplicationContext()).getConfig();
        userIds = SPUtils.getInstance().getLong("user_id");
        // The success callback is the last SDK step; it forwards the current orderNo and nonce
        // with the similarity so the server check refers to this attempt.
        faceUtils.setOnCackBack(new FaceUtils.OnCackBack() {
            @Override
            public void onSueece(WbFaceVerifyResult result) {
                sing = result.getSign();
                toFaceVerify(orderNo, nonce,result.getSimilarity());
            }

            @Override
            public void onError(WbFaceError error) {
                System.out.println(nonce + "数据集3333");
            }
        });
        faceVerifyPresenter = new FaceVerifyPresenter(this);
        addBankCardPhoneAuthPresenter = new AddBankCardPhoneAuthPresenter(this);

        userInfoPresenter = new UserInfoPresenter(this);
        // Fills identityId and realName asynchronously through setUserInfo; if the user taps yes
        // before that returns, the face id request is sent with null values.
        userInfoPresenter.getUserInfo(userIds);
    }

    @Override
    protected void initData(Bundle bundle) {
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes:
                // The timestamp suffix gives each attempt its own user id, e.g. a tap at
                // 1700000000000 ms gives "WbFaceVerifyAll1700000000000".
                userId = "WbFaceVerifyAll"+ System.currentTimeMillis();
                nonce=faceUtils.generateUUID32LowerCase();
                faceUtils.setUserId(userId).setActivity(this).setNonce(nonce);
                // The flow continues only through onGranted; onDenied does nothing, so a denial
                // leaves the screen idle.
                new PermissionUtil(this, this).getFacePermission();
                break;
            case R.id.no:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.text:
                Intent intent = new Intent(App.mContext, WebViewActivity.class);
                intent.putExtra("url", GlobalConstants.FACE);
                intent.putExtra("title", "人脸验证协议");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setFaceAccessToken(String token) {
        // Null or empty tokens are ignored, so an earlier token is kept.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        faceAccessToken = token;
    }

    @Override
    public void isbindBankCardSuccess(boolean b) {

    }

    @Override
    public void isFaceVerifyPass(boolean b) {
        //真人检测是否完成
    }

    @Override
    public void setErrorMsg(String error) {
    }

    @Override
    public void isId(String s) {
        dismissLoading();
        // A null id only dismisses the loading dialog and leaves the user on this screen.
        if (s != null) {
            Intent intent = new Intent(this, InformationVerificationActivity.class);
            intent.putExtra("id", s);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void setUserInfo(V2DoctorInfo v2DoctorInfo) {
        // A null response keeps whatever identity values were stored before.
        if (v2DoctorInfo != null) {
            identityId = v2DoctorInfo.getIdentityId();
            realName = v2DoctorInfo.getRealName();
        }
    }

    @Override
    public void onGranted() {
        startFaceLiveness();
    }

    @Override
    public void onDenied() {

    }

    /**
     * Prefix plus current milliseconds, so two calls within the same millisecond return the same
     * order number.
     */
    public String orderNo() {
        return "testReflect" + System.currentTimeMillis();
    }

    @Override
    public void setSign(AddBankCardPhoneAuthsBean addBankCardPhoneAuthsBean, int flag) {
        if (addBankCardPhoneAuthsBean != null && addBankCardPhoneAuthsBean.getData() != null) {
            // Flag 1, sent by startFaceLiveness, starts a new order number and asks for a face id;
            // flag 2 hands the returned data straight to the SDK; any other flag is ignored.
            if (flag == 1) {
                orderNo = orderNo();
                sing = addBankCardPhoneAuthsBean.getData();
                System.out.println("数据集11111" + nonce + "=====" + userId);
                addBankCardPhoneAuthPresenter.faceId(identityId, realName, nonce, addBankCardPhoneAuthsBean.getData(), userId, orderNo);
            } else if (flag == 2) {
                faceUtils.openCloudFaceService(addBankCardPhoneAuthsBean.getData());
            }
        }
    }

    @Override
    public void setFaceId(AddBankCardPhoneAuthFaceBean faceid) {
        if (faceid != null && faceid.getData() != null) {
            // The face id is set and started first, then the order number and the face id
            // response's sign are given before the cloud service opens.
            faceUtils.setFaceId(faceid.getData().getFaceId()).start();
            faceUtils.setOrderNo(orderNo);
            faceUtils.openCloudFaceService(faceid.getData().getSign());
            System.out.println("数据集22222");
        }
    }

    private void startFaceLiveness() {
        addBankCardPhoneAuthPresenter.sign(nonce, userId, 1);

    }

    private void toFaceVerify(String orderNo,String nonce, String similarity) {
        // This loading dialog is dismissed in isId when the verification result arrives.
        showLoading("");
        faceVerifyPresenter.faceVerify2(orderNo, nonce,similarity);
    }
}
