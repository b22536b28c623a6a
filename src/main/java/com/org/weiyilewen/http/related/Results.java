package com.org.weiyilewen.http.related;

/**
 * 统一的响应格式: the envelope every API reply has, {"code": int, "msg": String, "data": T}.
 * JsonConvert treats code 200 and 1026 as success.
 */
public class Results<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
