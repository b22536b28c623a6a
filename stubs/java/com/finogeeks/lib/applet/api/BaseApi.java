/*
 * Stand-in for the FinClip applet SDK (not the vendor's code): the base class of the app's
 * extension APIs. The subclass supplies apis() and invoke().
 */
package com.finogeeks.lib.applet.api;

import android.content.Context;

import com.finogeeks.lib.applet.interfaces.IApi;

public abstract class BaseApi implements IApi {

    public BaseApi(Context context) {
    }
}
