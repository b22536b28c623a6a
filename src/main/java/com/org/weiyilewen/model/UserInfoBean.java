/*
 * Holds three account flags: whether the password must be reset, a numeric status, and whether
 * WeChat is bound. The booleans default to false and status to 0 until set; being Serializable
 * lets the object go through Java serialization.
 */
package com.org.weiyilewen.model;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    private boolean needResetPwd;
    private int status;
    private boolean bindWechat;

    public boolean isNeedResetPwd() {
        return needResetPwd;
    }

    public void setNeedResetPwd(boolean needResetPwd) {
        this.needResetPwd = needResetPwd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isBindWechat() {
        return bindWechat;
    }

    public void setBindWechat(boolean bindWechat) {
        this.bindWechat = bindWechat;
    }
}
