package com.org.weiyilewen.http;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Map;

/**
 * Every request the app makes to its server. The first argument is the tag that cancel() matches:
 * a screen, a presenter, or null. Requests to the app's server carry the token that login stored
 * (SP "token") as "Authorization: Bearer &lt;token&gt;"; the SMS-code request, the JSON post to another
 * service and downloads go without it.
 */
public class OkGoUtils {
    private static Context context;

    /** App.initHttp hands over the application; downloads without a directory go to its files. */
    public static void setContext(Context context) {
        OkGoUtils.context = context;
    }

    /** GET with params as the query. */
    public static <T> void get(Object tag, String url, HttpParams params, AbsCallback<T> callback) {
        get(tag, url, null, params, callback);
    }

    /** GET with extra headers. */
    public static <T> void get(Object tag, String url, Map<String, String> headers, HttpParams params, AbsCallback<T> callback) {
        withHeaders(withToken(OkGo.<T>get(url).tag(tag).params(params)), headers).execute(callback);
    }

    /** GET for the SMS code, sent before login, so without the token. */
    public static <T> void get_code(Object tag, String url, HttpParams params, AbsCallback<T> callback) {
        OkGo.<T>get(url).tag(tag).params(params).execute(callback);
    }

    /** POST as a form, or multipart when a File is among the params (file upload to POST_FILE). */
    public static <T> void post(Object tag, String url, HttpParams params, AbsCallback<T> callback) {
        withToken(OkGo.<T>post(url).tag(tag).params(params)).execute(callback);
    }

    /** POST with a JSON body. */
    public static <T> void post_3(Object tag, String url, String json, AbsCallback<T> callback) {
        withToken(OkGo.<T>post(url).tag(tag).upJson(json)).execute(callback);
    }

    /** POST of the map as JSON to a service other than the app's server, so without the token. */
    public static <T> void postJson(Object tag, String url, Map<String, Object> map, AbsCallback<T> callback) {
        OkGo.<T>post(url).tag(tag).upJson(new Gson().toJson(map)).execute(callback);
    }

    /** Downloads url to destFileDir/destFileName, reporting progress to the callback. */
    public static void getFile(Object tag, String url, Map<String, String> headers, HttpParams params,
                               String destFileDir, String destFileName, final FileCallback callback) {
        if (destFileDir == null && context != null) {
            destFileDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
        }
        withHeaders(OkGo.<File>get(url).tag(tag).params(params), headers).execute(new FileCallback(destFileDir, destFileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                callback.onStart(request);
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(Response<File> response) {
                callback.onError(response);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }

            @Override
            public void downloadProgress(Progress progress) {
                callback.downloadProgress(progress);
            }
        });
    }

    /** Drops the pending requests made with this tag; their callbacks are not called. */
    public static void cancel(Object tag) {
        OkGo.getInstance().cancelTag(tag);
    }

    public static void cancelAll() {
        OkGo.getInstance().cancelAll();
    }

    /** The token is read at each request: login and the identity switches rewrite it. */
    private static <T> Request<T, ?> withToken(Request<T, ?> request) {
        String token = SPUtils.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)) request.headers("Authorization", "Bearer " + token);
        return request;
    }

    private static <T> Request<T, ?> withHeaders(Request<T, ?> request, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) request.headers(header.getKey(), header.getValue());
        }
        return request;
    }
}
