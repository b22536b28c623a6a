/*
 * One instance is created eagerly. init registers a default-network callback once, and the
 * callback writes connected from the system's side, which is why connected is volatile.
 */
package com.org.weiyilewen.face.network;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.util.Log;

/**
 * Follows the device's network: whether a default network is up, kept current from the system's
 * callbacks and logged on each change.
 */
public class NetWorkMonitorManager {
    private static final String TAG = "NetWorkMonitor";
    private static final NetWorkMonitorManager INSTANCE = new NetWorkMonitorManager();
    /**
     * Starts false and turns true only when the first onAvailable arrives after init.
     */
    private volatile boolean connected;
    private boolean registered;

    public static NetWorkMonitorManager getInstance() {
        return INSTANCE;
    }

    /**
     * Because init is synchronized and checks registered, repeat calls do nothing, and only one
     * callback is ever registered.
     */
    public synchronized void init(Application application) {
        if (registered) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, registered stays false, so a later init tries again.
        if (cm == null) {
            return;
        }
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                connected = true;
                Log.i(TAG, "network available");
            }

            @Override
            public void onLost(Network network) {
                connected = false;
                Log.i(TAG, "network lost");
            }
        });
        registered = true;
    }
}
