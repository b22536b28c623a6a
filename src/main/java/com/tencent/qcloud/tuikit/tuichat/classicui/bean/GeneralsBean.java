package com.tencent.qcloud.tuikit.tuichat.classicui.bean;

/**
 * A reply whose data is a yes/no answer, such as whether a follow-up template still exists.
 */
public class GeneralsBean {
    private int code;
    private String msg;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
