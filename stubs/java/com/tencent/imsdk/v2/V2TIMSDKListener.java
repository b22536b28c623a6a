package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): connection and account events. The in-memory IM
 * reports onConnecting and onConnectSuccess when the SDK is first initialised; the others never
 * happen in one process.
 */
public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
    }
}
