/*
 * Stand-in for the FinClip applet SDK (not the vendor's code): a FinCallback that ignores every
 * answer, for callers that do not wait for the result.
 */
package com.finogeeks.lib.applet.modules.callback;

import com.finogeeks.lib.applet.interfaces.FinCallback;

public class FinSimpleCallback<T> implements FinCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onProgress(int status, String info) {
    }
}
