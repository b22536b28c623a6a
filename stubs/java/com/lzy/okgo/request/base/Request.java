// Stand-in for the unserved OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One GET or POST. A GET sends the params as its query. A POST sends a JSON body when upJson was
 * given, else a multipart body when a File is among the params, else a form. execute() hands the
 * call to OkGo's OkHttpClient; an HTTP status of 404 or 500 and up fails the request, any other
 * response goes through the callback's convertResponse (so a 401 reaches the app's converter).
 */
public class Request<T, R extends Request> {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final String method;
    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;
    private HttpParams params = new HttpParams();
    private String json;

    /**
     * A new request here starts with no headers and empty params; OkGo's request constructor also
     * copies in the common headers and params set on OkGo.
     */
    public Request(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** The key that OkGo.cancelTag matches. */
    public Request<T, R> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T, R> headers(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Request<T, R> params(HttpParams params) {
        if (params != null) this.params = params;
        return this;
    }

    public Request<T, R> upJson(String json) {
        this.json = json;
        return this;
    }

    public void execute(final AbsCallback<T> callback) {
        HttpUtils.runOnUiThread(() -> callback.onStart(this));
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(build());
        } catch (RuntimeException e) {
            HttpUtils.runOnUiThread(() -> {
                callback.onError(Response.<T>error(e, null));
                callback.onFinish();
            });
            return;
        }
        OkGo.getInstance().undelivered().add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure is delivered at once with no retry, whereas OkGo re-enqueues a call
                // that timed out until its retry count is used up.
                deliver(call, callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    int code = response.code();
                    if (code == 404 || code >= 500) {
                        deliver(call, callback, Response.<T>error(
                                new IllegalStateException("network error, http code " + code), response));
                    } else {
                        deliver(call, callback, Response.success(callback.convertResponse(response), response));
                    }
                } catch (Throwable e) {
                    deliver(call, callback, Response.<T>error(e, response));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Runs the callback on the main thread, unless the call was cancelled by then. */
    private static <T> void deliver(Call call, AbsCallback<T> callback, Response<T> response) {
        HttpUtils.runOnUiThread(() -> {
            OkGo.getInstance().undelivered().remove(call);
            if (call.isCanceled()) return;
            if (response.getException() == null) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }

    private okhttp3.Request build() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) throw new IllegalArgumentException("not an http url: " + url);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = parsed.newBuilder();
            for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
                for (String value : param.getValue()) urlBuilder.addQueryParameter(param.getKey(), value);
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        // Any method other than GET is sent as a POST here, whereas OkGo's other request classes,
        // such as PutRequest and DeleteRequest, send their own method.
        return builder.url(parsed).post(body()).build();
    }

    private RequestBody body() {
        if (json != null) return RequestBody.create(JSON, json);
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
                for (String value : param.getValue()) form.add(param.getKey(), value);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> param : params.urlParamsMap.entrySet()) {
            for (String value : param.getValue()) multipart.addFormDataPart(param.getKey(), value);
        }
        for (Map.Entry<String, List<File>> param : params.fileParamsMap.entrySet()) {
            for (File file : param.getValue()) {
                String type = URLConnection.guessContentTypeFromName(file.getName());
                multipart.addFormDataPart(param.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
            }
        }
        return multipart.build();
    }
}
