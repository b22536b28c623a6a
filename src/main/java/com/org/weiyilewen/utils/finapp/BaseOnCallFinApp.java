package com.org.weiyilewen.utils.finapp;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.finogeeks.lib.applet.api.BaseApi;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.interfaces.ICallback;

import org.json.JSONObject;

/**
 * Base of the screens' applet launchers. FinAppStartApplet hands it the context to start applets
 * from and the extension API to register with each start; it answers the calls every applet
 * shares.
 */
public class BaseOnCallFinApp {
    private Context context;
    private BaseApi customApi;

    void setContext(Context context) {
        this.context = context;
    }

    void setCustomApi(BaseApi customApi) {
        this.customApi = customApi;
    }

    public Context getContext() {
        return context;
    }

    public BaseApi getCustomApi() {
        return customApi;
    }

    /**
     * Succeeds when the app may record audio; otherwise fails with {"appType":1}. It never asks.
     */
    public void onCheckMicrophone(String appId, JSONObject data, ICallback callback) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            callback.onSuccess(null);
        } else {
            JSONObject js = new JSONObject();
            try {
                js.put("appType", 1);
            } catch (Exception e) {
            }
            callback.onFail(js);
        }
    }

    /**
     * Closes the applet that asked.
     */
    public void onCloseCurrentFAT(String appId, JSONObject data, ICallback callback) {
        FinAppClient.INSTANCE.getAppletApiManager().closeApplet(appId);
        callback.onSuccess(null);
    }
}
