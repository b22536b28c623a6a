/*
 * Stand-in for the FinClip applet SDK (not the vendor's code): the answer an extension API gives
 * back to the applet that called it.
 */
package com.finogeeks.lib.applet.interfaces;

import org.json.JSONObject;

public interface ICallback {
    void onSuccess(JSONObject result);

    void onFail(JSONObject result);
}
