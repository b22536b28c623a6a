/*
 * Stand-in for the FinClip applet SDK (not the vendor's code): the hook through which the applet
 * process asks the app for its extension APIs. The stand-in host runs applets in the app's own
 * process and registers extension APIs through FinAppClient's ExtensionApiManager, so it keeps the
 * callback the app sets and asks it for nothing.
 */
package com.finogeeks.lib.applet.client;

import android.app.Activity;

import com.finogeeks.lib.applet.interfaces.IApi;

import java.util.List;

public final class FinAppProcessClient {
    public static final FinAppProcessClient INSTANCE = new FinAppProcessClient();

    private Callback callback;

    private FinAppProcessClient() {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        List<IApi> getRegisterExtensionApis(Activity activity);

        List<IApi> getRegisterExtensionWebApis(Activity activity);
    }
}
