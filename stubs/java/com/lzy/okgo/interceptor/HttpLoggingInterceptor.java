// Stand-in for the unserved OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its response to java.util.logging under the tag, at the color level: the
 * first lines (BASIC), plus the headers (HEADERS), plus text bodies (BODY).
 */
public class HttpLoggingInterceptor implements Interceptor {
    private static final long MAX_BODY = 64 * 1024;
    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (printLevel != Level.BASIC) log.append('\n').append(request.headers());
        if (printLevel == Level.BODY && request.body() != null && isText(request.body().contentType())) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log.append(buffer.readUtf8()).append('\n');
        }
        // This stub writes a single log entry only once the response is back, so a call whose
        // proceed throws logs nothing; OkGo's interceptor logs the request before sending it and a
        // "<-- HTTP FAILED" line when the call throws.
        Response response = chain.proceed(request);
        log.append("<-- ").append(response.code()).append(' ').append(response.request().url());
        if (printLevel != Level.BASIC) log.append('\n').append(response.headers());
        ResponseBody body = response.body();
        if (printLevel == Level.BODY && body != null && isText(body.contentType())) {
            log.append(response.peekBody(MAX_BODY).string());
        }
        logger.log(colorLevel, log.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json")
                || type.subtype().contains("x-www-form-urlencoded"));
    }
}
