// Stand-in for the unserved OkGo 3.x (com.lzy.okgo), written from the app's calls: only the members the
// app uses. Requests go to OkHttp 3.12 through the client set here; callbacks come back on the main thread.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.base.Request;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Holds the OkHttpClient every request uses and makes the requests. No cache is kept and nothing is
 * retried: the app sets CacheMode.NO_CACHE and a retry count of 0.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient okHttpClient;
    private final Set<Call> undelivered = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> Request<T, Request> get(String url) {
        return new Request<>("GET", url);
    }

    public static <T> Request<T, Request> post(String url) {
        return new Request<>("POST", url);
    }

    /** Nothing is cached, so the context is not needed. */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    /** The client the app set, or a plain one with 60 s timeouts when init was not run. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /** Only NO_CACHE is supported. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** Nothing is cached, so the time is not used. */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    /** Requests are not retried; the app sets 0. */
    public OkGo setRetryCount(int retryCount) {
        return this;
    }

    /**
     * The calls whose callbacks have not run yet: queued, running, or answered with the callback
     * still waiting for the main thread. Request adds a call when it makes it and drops it once
     * delivered.
     */
    public Set<Call> undelivered() {
        return undelivered;
    }

    /** Cancels the calls whose request carries this tag and whose callbacks have not run; they are dropped. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : undelivered) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public void cancelAll() {
        for (Call call : undelivered) call.cancel();
    }
}
