/*
 * Stand-in for the FinClip applet SDK (not the vendor's code), the applet host. No applet runtime
 * exists here: an applet "runs" as a record of its start (appId and start parameters), which a run
 * or a test reads with getAppletApiManager().getRunningApplets(). An applet "asks" for one of the
 * extension APIs the app registered through getExtensionApiManager().callApi(appId, api, json,
 * callback), the stand-in's own entry for a run or test acting as the applet.
 * Applets run in the app's own process here, so isFinAppProcess is true only in a process whose
 * name is not the package name.
 */
package com.finogeeks.lib.applet.client;

import android.app.Application;
import android.content.Context;

import com.finogeeks.lib.applet.interfaces.FinCallback;

public final class FinAppClient {
    public static final FinAppClient INSTANCE = new FinAppClient();

    private final AppletApiManager appletApiManager = new AppletApiManager();
    private final ExtensionApiManager extensionApiManager = new ExtensionApiManager(appletApiManager);
    private FinAppConfig config;

    private FinAppClient() {
    }

    public void init(Application application, FinAppConfig config, FinCallback<Object> callback) {
        if (application == null || config == null) {
            if (callback != null) {
                callback.onError(-1, "init needs the application and a config");
            }
            return;
        }
        this.config = config;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public boolean isInitialized() {
        return config != null;
    }

    public boolean isFinAppProcess(Context context) {
        String processName = Application.getProcessName();
        return processName != null && !processName.equals(context.getPackageName());
    }

    public AppletApiManager getAppletApiManager() {
        return appletApiManager;
    }

    public ExtensionApiManager getExtensionApiManager() {
        return extensionApiManager;
    }
}
