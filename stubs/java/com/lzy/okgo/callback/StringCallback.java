// Stand-in for the unserved OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.callback;

/** Hands the body on as text. */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body() == null ? null : response.body().string();
    }
}
