/*
 * Turns an OkHttp response into the object a callback expects, choosing a parser from the target
 * type. For Results<X> replies it reads the body's code first. When that code is not a success
 * code, it triggers app reactions such as dialogs, login events and navigation, then throws so the
 * request fails instead of delivering data. The comments note it runs off the UI thread.
 */
package com.org.weiyilewen.http.related;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.stream.JsonReader;
import com.hjq.toast.Toaster;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.utils.IOUtils;
import com.org.weiyilewen.app.CommonFun;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.model.event.V2EventCleanSP;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.model.event.V2EventToLogin;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {
    private Type type;
    private Class<T> clazz;

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象，生产onSuccess回调中需要的数据对象
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            // If a Class was given and no Type, the Class is parsed directly. If neither was
            // given, the type comes from the runtime class's generic superclass, which needs a
            // subclass that binds T.
            if (clazz == null)
                // 如果没有通过构造函数重载传入 type 和 clazz，则默认以传入的泛型解析
                type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            else return parseClass(response, clazz);
        }
        // Dispatch example: Results<User> goes to parseParameterizedType, User.class goes to
        // parseClass, and a generic array type such as List<String>[] goes to parseType.
        if (type instanceof ParameterizedType) return parseParameterizedType(response, (ParameterizedType) type);
        else if (type instanceof Class) return parseClass(response, (Class<?>) type);
        else return parseType(response, type);
    }

    /**
     * 无泛型处理
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray targets bypass Gson and read the whole body as text.
        // Any other class is streamed through the shared Gson.
        if (rawType == String.class) return (T) body.string();
        if (rawType == JSONObject.class) return (T) new JSONObject(body.string());
        if (rawType == JSONArray.class) return (T) new JSONArray(body.string());
        T data = Convert.fromJson(jsonReader, rawType);
        response.close();
        return data;
    }

    /**
     * 无泛型处理
     */

    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T data = Convert.fromJson(jsonReader, type);
        response.close();
        return data;
    }

    /**
     * 有泛型处理
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // A body stream can be read only once, so it is buffered into bytes and wrapped three
        // times: one copy for the typed parse, one to peek at the code, and one to pull out the
        // raw data field.
        byte[] bytes = IOUtils.toByteArray(body.byteStream());
        ResponseBody responseBody0 = ResponseBody.create(body.contentType(), bytes);
        ResponseBody responseBody1 = ResponseBody.create(body.contentType(), bytes);
        ResponseBody responseBody2 = ResponseBody.create(body.contentType(), bytes);
        JsonReader jsonReader = new JsonReader(responseBody0.charStream());
        Type rawType = type.getRawType();
        Type typeArgument = type.getActualTypeArguments()[0];
        if (rawType != Results.class) {
            //自定义类型
            T data = Convert.fromJson(jsonReader, type);
            response.close();
            return data;
        } else {
            //无数据类型,表示没有data字段
            if (typeArgument == Void.class) {
                // Results<Void> carries no data, so the reply is read as a SimpleResponse and
                // converted, leaving data unset.
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toResults();
            } else {
                //有数据类型，表示有data字段
                int code = Convert.<SimpleResponse>fromJson(new JsonReader(responseBody1.charStream()), SimpleResponse.class).code;
                if (code == GlobalConstants.SUCCESS_CODE || code == GlobalConstants.SUCCESS_CODE_2) {
                    return Convert.fromJson(jsonReader, type);
                } else {
                    // Every branch below throws, so a non-success reply never reaches onSuccess.
                    // Most throw an empty message because the reaction has already run here.
                    if (code == 1009) {
                        Results results = Convert.fromJson(jsonReader, type);
                        // For 1009, the whole parsed reply is serialised back to JSON with
                        // fastjson and used as the exception message, so code, msg and data travel
                        // with the failure.
                        throw new IllegalStateException(JSON.toJSONString(results));
                    } else if (code == 1016) {
                        // 1016 and 1017 open the same dialog activity and differ only in the 0 or
                        // 1 argument.
                        CommonFun.gotoDialogActivity(0);
                        throw new IllegalStateException("");
                    } else if (code == 1017) {
                        CommonFun.gotoDialogActivity(1);
                        throw new IllegalStateException("");
                    } else if (code == 1021) {
                        // For 1021, the third copy is parsed with fastjson, and its data field is
                        // re-serialised by the pretty-printing Gson and passed with 0. 1023 does
                        // the same with 1, and 1024 passes the data to the auth dialog.
                        CommonFun.gotoMADialogActivity(Convert.toJson(JSON.parseObject(responseBody2.string()).get("data")), 0);
                        throw new IllegalStateException("");
                    } else if (code == 1023) {
                        CommonFun.gotoMADialogActivity(Convert.toJson(JSON.parseObject(responseBody2.string()).get("data")), 1);
                        throw new IllegalStateException("");
                    } else if (code == 1024) {
                        CommonFun.gotoAuthDialogActivity(Convert.toJson(JSON.parseObject(responseBody2.string()).get("data")));
                        throw new IllegalStateException("");
                    } else if (code == GlobalConstants.ERROR_CODE_TOKEN_LOST_1006) {
                        // A sticky event is posted only when the saved isLogin flag is true, so a
                        // subscriber that registers later still receives it.
                        boolean isLogin = SPUtils.getInstance().getBoolean("isLogin");
                        if (isLogin) {
                            EventBus.getDefault().postSticky(new V2EventToLogin());
                        }
                        throw new IllegalStateException("");
                    } else if (code == 1025) {//机构账号已到期
                        try {
                            Toaster.show("机构账号已到期");
                        } catch (Exception e) {
                        }
                        // After the toast, stored data and login state are reset through two
                        // events before the login screen opens.
                        EventBus.getDefault().post(new V2EventCleanSP());
                        EventBus.getDefault().post(new V2EventLogin(true));
                        CommonFun.gotoLoginActivity();
                        throw new IllegalStateException("");
                    } else if (response.code() == GlobalConstants.ERROR_CODE_TOKEN_LOST_401) {//未授权
                        // While either switching flag is set, the login event is skipped but the
                        // request still fails.
                        if (!GlobalConstants.auth_switching && !GlobalConstants.doctor_switching) {
                            boolean isLogin = SPUtils.getInstance().getBoolean("isLogin");
                            if (isLogin) {
                                EventBus.getDefault().postSticky(new V2EventToLogin());
                            }
                        }
                        throw new IllegalStateException("");
                    } else {//非200code
                        // Any other code fails with the server's msg as the exception text.
                        Results results = Convert.fromJson(jsonReader, type);
                        throw new IllegalStateException(results.getMsg());
                    }
                }
            }
        }
    }

}
