/*
 * Stand-in for IBridge-Android (com.sjtu.yifei, not served): the AIDL message bridge to the
 * receiving side, here in-process. A message sent after init(...) is handed, on the main thread, to
 * every callback the receiving side registered; after recycle() messages are dropped.
 */
package com.sjtu.yifei;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IBridge {

    public enum AbridgeType {
        AIDL
    }

    /** The receiving side of AIDL messages. */
    public interface AbridgeCallBack {
        void receiveMessage(String message);
    }

    private static final List<AbridgeCallBack> CALLBACKS = new CopyOnWriteArrayList<>();
    private static Handler handler;

    private IBridge() {
    }

    public static void init(Application application, String servicePackageName, AbridgeType type) {
        handler = new Handler(Looper.getMainLooper());
    }

    public static void registerAIDLCallBack(AbridgeCallBack callBack) {
        CALLBACKS.add(callBack);
    }

    public static void sendAIDLMessage(final String message) {
        if (handler == null) {
            Log.w("IBridge", "not initialised, message dropped");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AbridgeCallBack callBack : CALLBACKS) {
                    callBack.receiveMessage(message);
                }
            }
        });
    }

    public static void recycle() {
        handler = null;
        CALLBACKS.clear();
    }
}
