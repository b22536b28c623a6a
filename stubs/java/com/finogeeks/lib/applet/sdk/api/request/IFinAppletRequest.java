/*
 * Stand-in for the FinClip applet SDK (not the vendor's code): a request to start one applet, made
 * with IFinAppletRequest.Companion.fromAppId(..) as the Kotlin SDK's callers write it. The stand-in
 * host fetches nothing, so the server given to fromAppId is not kept; the start parameters are, and
 * the host records them (see AppletApiManager.getRunningApplets). Applets always run in the app's
 * process here, so setSingleProcess only keeps the chain going.
 */
package com.finogeeks.lib.applet.sdk.api.request;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class IFinAppletRequest {
    public static final Companion Companion = new Companion();

    private final String appId;
    private Map<String, String> startParams = Collections.emptyMap();

    private IFinAppletRequest(String appId) {
        this.appId = appId;
    }

    public IFinAppletRequest setStartParams(Map<String, String> startParams) {
        this.startParams = startParams == null ? Collections.<String, String>emptyMap() : new HashMap<>(startParams);
        return this;
    }

    public IFinAppletRequest setSingleProcess(boolean singleProcess) {
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public Map<String, String> getStartParams() {
        return Collections.unmodifiableMap(startParams);
    }

    public static final class Companion {
        private Companion() {
        }

        public IFinAppletRequest fromAppId(String appId) {
            return new IFinAppletRequest(appId);
        }

        public IFinAppletRequest fromAppId(String apiServer, String appId) {
            return new IFinAppletRequest(appId);
        }
    }
}
