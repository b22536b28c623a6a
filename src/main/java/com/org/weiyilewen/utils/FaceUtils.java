package com.org.weiyilewen.utils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

import java.util.UUID;

/**
 * Runs one cloud face verification: the screen sets who is verified (userId, nonce, activity),
 * then the face id and order number the server issued, and openCloudFaceService(sign) signs in to
 * the face service and verifies. The outcome goes to the OnCackBack.
 */
public class FaceUtils {
    private static final String TAG = "FaceUtils";
    /**
     * Placeholder, like the other SDK keys in App: the face service's app id.
     */
    private static final String FACE_APP_ID = "YOUR_FACE_APP_ID";

    private Activity activity;
    private String userId;
    private String nonce;
    private String faceId;
    private String orderNo;
    private OnCackBack onCackBack;

    public interface OnCackBack {
        void onSueece(WbFaceVerifyResult result);

        void onError(WbFaceError error);
    }

    public void setOnCackBack(OnCackBack onCackBack) {
        this.onCackBack = onCackBack;
    }

    public FaceUtils setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public FaceUtils setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public FaceUtils setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public FaceUtils setFaceId(String faceId) {
        this.faceId = faceId;
        return this;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * A new attempt for the face id just set: the previous attempt's order number is dropped.
     */
    public void start() {
        orderNo = null;
        Log.i(TAG, "face verification for " + faceId);
    }

    /**
     * A random 32-character lower-case hex string, e.g. for a nonce.
     */
    public String generateUUID32LowerCase() {
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    /**
     * Signs in to the face service with sign and the values set before, then verifies the face.
     */
    public void openCloudFaceService(String sign) {
        Bundle data = new Bundle();
        data.putString("appId", FACE_APP_ID);
        data.putString("userId", userId);
        data.putString("nonce", nonce);
        data.putString("faceId", faceId);
        data.putString("orderNo", orderNo);
        data.putString("sign", sign);
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, data, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity, new WbCloudFaceVerifyResultListener() {
                    @Override
                    public void onFinish(WbFaceVerifyResult result) {
                        if (onCackBack == null) {
                            return;
                        }
                        if (result != null && result.isSuccess()) {
                            onCackBack.onSueece(result);
                        } else {
                            onCackBack.onError(result == null ? null : result.getError());
                        }
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                if (onCackBack != null) {
                    onCackBack.onError(error);
                }
            }
        });
    }
}
