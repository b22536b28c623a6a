/*
 * Bridges OkGo callbacks to Gson parsing: subclasses receive onSuccess data that JsonConvert
 * builds from a given Type, a given Class, or the type argument the subclass binds. onError only
 * logs the exception message after the base handling.
 */
package com.org.weiyilewen.http.callback;

import android.util.Log;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.http.related.JsonConvert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class GsonCallback<T> extends AbsCallback<T> {
    /**
     * Once resolved from the generic superclass, the type is stored here and reused by later
     * conversions.
     */
    private Type type;
    private Class<T> clazz;

    public GsonCallback() {
    }

    public GsonCallback(Type type) {
        this.type = type;
    }

    public GsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public void onError(Response<T> response) {
        super.onError(response);
        Log.i("okgo_error", "onError：" + response.getException().getMessage());
        Log.i("unionid_", "login---------------onError()");
    }

    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象，生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // With neither Type nor Class given, the cast needs a subclass that binds T. For
                // example, new GsonCallback<Foo>(){} yields Foo, while the raw class fails the
                // cast.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                return new JsonConvert<T>(type).convertResponse(response);
            } else return new JsonConvert<T>(clazz).convertResponse(response);
        }
        return new JsonConvert<T>(type).convertResponse(response);
    }
}
