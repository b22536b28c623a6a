package com.tencent.qcloud.tuikit.tuicontact.bean;

/**
 * Reply data of GET_CONTINUE_SERVICE: the seconds left of the service between a doctor and a
 * patient or group, which the chat screen is opened with.
 */
public class ContinueTimeBean {
    private int serviceRemainTime;

    public int getServiceRemainTime() {
        return serviceRemainTime;
    }
}
