package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): tells the IM whether the app is in the background
 * and which badge number to push with. There is no push channel in one process, so it only keeps
 * that state.
 */
public class V2TIMOfflinePushManager {
    static final V2TIMOfflinePushManager INSTANCE = new V2TIMOfflinePushManager();

    private boolean background;
    private int badgeCount;

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        if (!V2TIMManager.getInstance().isInitialized()) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        background = true;
        badgeCount = unreadCount;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void doForeground(V2TIMCallback callback) {
        if (!V2TIMManager.getInstance().isInitialized()) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
            return;
        }
        background = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
