package com.org.weiyilewen.utils.finapp;

import android.content.Context;

import com.finogeeks.lib.applet.api.BaseApi;
import com.finogeeks.lib.applet.client.FinAppClient;

/**
 * Prepares a screen's applet launcher: which launcher, which extension API, which context; start()
 * hands them over and registers the API with the applet host.
 */
public class FinAppStartApplet {
    private static final FinAppStartApplet INSTANCE = new FinAppStartApplet();
    private BaseOnCallFinApp onCallFinApp;
    private BaseApi baseApi;
    private Context context;

    public static FinAppStartApplet getFinAppStartApplet() {
        return INSTANCE;
    }

    public FinAppStartApplet setOnCallFinApp(BaseOnCallFinApp onCallFinApp) {
        this.onCallFinApp = onCallFinApp;
        return this;
    }

    public FinAppStartApplet setBaseApi(BaseApi baseApi) {
        this.baseApi = baseApi;
        return this;
    }

    public FinAppStartApplet setContext(Context context) {
        this.context = context;
        return this;
    }

    public void start() {
        onCallFinApp.setContext(context);
        onCallFinApp.setCustomApi(baseApi);
        FinAppClient.INSTANCE.getExtensionApiManager().registerApi(baseApi);
    }
}
