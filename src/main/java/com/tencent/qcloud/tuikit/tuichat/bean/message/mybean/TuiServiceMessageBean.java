/*
 * Holds a chat message together with a state string and an activity name as one mutable value. The
 * constructor fills all three fields, and each getter or setter reads or replaces one field with
 * no checks, so any of them may be null.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message.mybean;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class TuiServiceMessageBean {
    private String state;
    private String activityname;
    /**
     * 消息内容
     */
    private TUIMessageBean message;

    public TuiServiceMessageBean(String state, String activityname, TUIMessageBean message) {

        this.state = state;
        this.activityname = activityname;
        this.message = message;
    }


    public TUIMessageBean getMessage() {
        return message;
    }

    public void setMessage(TUIMessageBean bean) {
        this.message = bean;

    }


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getActivityname() {
        return activityname;
    }

    public void setActivityname(String activityname) {
        this.activityname = activityname;
    }
}
