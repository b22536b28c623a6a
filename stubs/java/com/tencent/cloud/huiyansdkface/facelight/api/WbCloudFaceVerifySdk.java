/*
 * Stand-in for the Tencent Huiyan face-verification SDK (not the vendor's code). There is no camera,
 * no liveness check and no cloud comparison here: a verification answers with what the run gives.
 * The app's screens only read the result (WbFaceVerifyResult.getSign/getSimilarity, WbFaceError);
 * this entry is for the app's face helper that starts the verification:
 * initSdk(context, bundle, loginListener) signs in (it fails when the bundle is null or empty, as
 * there is then nothing to verify), then startWbFaceVerifySdk(context, resultListener) verifies.
 *
 * Input: the system property "stub.huiyan.file" names a properties file with
 *   success=true|false, sign=..., similarity=...   (the values handed back on success)
 *   code=..., desc=...                              (the error handed back when success is not true)
 * A missing property or an unreadable file makes the verification fail with code "NoInput".
 * Answers are posted to the main thread, where the vendor's face screen would hand them back.
 */
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class WbCloudFaceVerifySdk {
    public static final String INPUT_PROPERTY = "stub.huiyan.file";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loggedIn;

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        loggedIn = data != null && !data.isEmpty();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loggedIn) {
                    listener.onLoginSuccess();
                } else {
                    listener.onLoginFailed(new WbFaceError("NoInputData", "initSdk got no verification data"));
                }
            }
        });
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        WbFaceVerifyResult result;
        if (!loggedIn) {
            result = new WbFaceVerifyResult(false, null, null, new WbFaceError("NotLoggedIn", "initSdk did not succeed"));
        } else {
            result = readRunInput();
        }
        loggedIn = false;
        final WbFaceVerifyResult answer = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(answer);
            }
        });
    }

    private static WbFaceVerifyResult readRunInput() {
        String path = System.getProperty(INPUT_PROPERTY);
        if (path == null || path.isEmpty()) {
            return new WbFaceVerifyResult(false, null, null,
                    new WbFaceError("NoInput", "system property " + INPUT_PROPERTY + " is not set"));
        }
        Properties input = new Properties();
        try (InputStream in = new FileInputStream(path); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            input.load(reader);
        } catch (Exception e) {
            return new WbFaceVerifyResult(false, null, null, new WbFaceError("NoInput", String.valueOf(e.getMessage())));
        }
        if (Boolean.parseBoolean(input.getProperty("success"))) {
            return new WbFaceVerifyResult(true, input.getProperty("sign"), input.getProperty("similarity"), null);
        }
        return new WbFaceVerifyResult(false, null, null,
                new WbFaceError(input.getProperty("code"), input.getProperty("desc")));
    }
}
