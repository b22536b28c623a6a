/*
 * Stand-in for the FinClip applet SDK (not the vendor's code): the result callback of the applet
 * host's init and start calls.
 */
package com.finogeeks.lib.applet.interfaces;

public interface FinCallback<T> {
    void onSuccess(T result);

    void onError(int code, String error);

    void onProgress(int status, String info);
}
