// Stand-in for the unserved OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.convert;

/** Turns an OkHttp response into the callback's type. Called on OkHttp's thread, not the main one. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
