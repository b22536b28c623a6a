/*
 * Stand-in for the FinClip applet SDK (not the vendor's code): an extension API the app registers
 * with the applet host. apis() names the calls it answers; invoke runs one of them.
 */
package com.finogeeks.lib.applet.interfaces;

import org.json.JSONObject;

public interface IApi {
    String[] apis();

    void invoke(String api, JSONObject param, ICallback callback);
}
