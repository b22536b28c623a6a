/*
 * Stand-in for the FinClip applet SDK (not the vendor's code): holds the extension APIs the app
 * registers, by each name their apis() lists (a later registration of a name replaces the earlier
 * one; unregisterApi drops the names that still lead to that API). callApi is how an applet asks,
 * in this stand-in: a run or a test acting as the running applet appId calls it with the API name
 * and its JSON parameters, and the registered API's invoke answers through the callback. A call
 * from an applet that is not running, or for a name nothing registered, fails through the
 * callback with {"errMsg": ...}.
 */
package com.finogeeks.lib.applet.client;

import com.finogeeks.lib.applet.interfaces.IApi;
import com.finogeeks.lib.applet.interfaces.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ExtensionApiManager {
    private final AppletApiManager appletApiManager;
    private final Map<String, IApi> apis = new HashMap<>();

    ExtensionApiManager(AppletApiManager appletApiManager) {
        this.appletApiManager = appletApiManager;
    }

    public void registerApi(IApi api) {
        if (api == null || api.apis() == null) {
            return;
        }
        synchronized (apis) {
            for (String name : api.apis()) {
                apis.put(name, api);
            }
        }
    }

    public void unregisterApi(IApi api) {
        synchronized (apis) {
            apis.values().removeIf(registered -> registered == api);
        }
    }

    public boolean callApi(String appId, String api, JSONObject param, ICallback callback) {
        IApi target;
        synchronized (apis) {
            target = apis.get(api);
        }
        String error = null;
        if (!appletApiManager.isRunning(appId)) {
            error = api + ":fail applet " + appId + " is not running";
        } else if (target == null) {
            error = api + ":fail no extension API is registered under this name";
        }
        if (error != null) {
            if (callback != null) {
                JSONObject result = new JSONObject();
                try {
                    result.put("errMsg", error);
                } catch (JSONException ignored) {
                }
                callback.onFail(result);
            }
            return false;
        }
        target.invoke(api, param, callback);
        return true;
    }
}
