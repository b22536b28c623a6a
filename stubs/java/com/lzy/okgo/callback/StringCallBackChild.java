// Stand-in for com.lzy.okgo.callback.StringCallBackChild, a class of the app's own OkGo copy (not in
// upstream OkGo 3.x), written from the app's calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import org.json.JSONObject;

/**
 * A StringCallback that hands the body to OnCallBack.onSuccessChild. When an OnCallBacks is given, a
 * body whose "code" is not a success code (200 or 1026) goes to onSuccessChildError instead; without
 * one, every body goes to onSuccessChild and the caller reads the code itself.
 */
public class StringCallBackChild extends StringCallback {
    private final OnCallBack onCallBack;
    private final OnCallBacks onCallBacks;

    public StringCallBackChild(OnCallBack onCallBack) {
        this(onCallBack, null);
    }

    public StringCallBackChild(OnCallBack onCallBack, OnCallBacks onCallBacks) {
        this.onCallBack = onCallBack;
        this.onCallBacks = onCallBacks;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (onCallBacks != null && !isSuccess(response.body())) {
            onCallBacks.onSuccessChildError(response);
        } else {
            onCallBack.onSuccessChild(response);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        onCallBack.onError(response);
    }

    private static boolean isSuccess(String body) {
        try {
            int code = new JSONObject(body).optInt("code", 200);
            return code == 200 || code == 1026;
        } catch (Exception e) {
            return true;
        }
    }

    public interface OnCallBack {
        void onSuccessChild(Response<String> response);

        void onError(Response<String> response);
    }

    public interface OnCallBacks {
        void onSuccessChildError(Response<String> response);
    }
}
