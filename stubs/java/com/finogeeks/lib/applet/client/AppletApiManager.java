/*
 * Stand-in for the FinClip applet SDK (not the vendor's code): starts, closes and clears applets.
 * A start is answered through its callback: success once the applet is recorded as running, an
 * error when the host was never initialised or no appId was given. Starting a running applet again
 * replaces its record with the new start parameters. getRunningApplets() is the stand-in's own
 * view of what runs, for a run or a test.
 */
package com.finogeeks.lib.applet.client;

import android.content.Context;
import android.text.TextUtils;

import com.finogeeks.lib.applet.interfaces.FinCallback;
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppletApiManager {
    private final List<IFinAppletRequest> runningApplets = new ArrayList<>();

    AppletApiManager() {
    }

    public void startApplet(Context context, IFinAppletRequest request, FinCallback<?> callback) {
        if (!FinAppClient.INSTANCE.isInitialized()) {
            if (callback != null) {
                callback.onError(-1, "the applet host is not initialised");
            }
            return;
        }
        if (request == null || TextUtils.isEmpty(request.getAppId())) {
            if (callback != null) {
                callback.onError(-1, "no appId to start");
            }
            return;
        }
        synchronized (runningApplets) {
            remove(request.getAppId());
            runningApplets.add(request);
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void startApplet(Context context, String appId, Map<String, String> startParams, FinCallback<?> callback) {
        startApplet(context, IFinAppletRequest.Companion.fromAppId(appId).setStartParams(startParams), callback);
    }

    public void closeApplet(String appId) {
        synchronized (runningApplets) {
            remove(appId);
        }
    }

    public void clearApplets() {
        synchronized (runningApplets) {
            runningApplets.clear();
        }
    }

    public List<IFinAppletRequest> getRunningApplets() {
        synchronized (runningApplets) {
            return Collections.unmodifiableList(new ArrayList<>(runningApplets));
        }
    }

    boolean isRunning(String appId) {
        synchronized (runningApplets) {
            for (IFinAppletRequest request : runningApplets) {
                if (request.getAppId().equals(appId)) {
                    return true;
                }
            }
            return false;
        }
    }

    private void remove(String appId) {
        Iterator<IFinAppletRequest> it = runningApplets.iterator();
        while (it.hasNext()) {
            if (it.next().getAppId().equals(appId)) {
                it.remove();
            }
        }
    }
}
