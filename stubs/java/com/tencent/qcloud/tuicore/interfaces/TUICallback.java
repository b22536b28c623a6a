package com.tencent.qcloud.tuicore.interfaces;

/**
 * Stand-in for TUIKit's tuicore (not served): result of a TUIKit call.
 */
public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
