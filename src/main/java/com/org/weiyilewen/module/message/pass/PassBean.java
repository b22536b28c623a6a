/*
 * One static slot, shared across the process, that PassActivity reads; each set replaces the
 * previous value.
 */
package com.org.weiyilewen.module.message.pass;

import com.org.weiyilewen.model.V2NoticeBean;

public class PassBean {
    private static V2NoticeBean.NotificationBean dataDTO;

    public static V2NoticeBean.NotificationBean getDataDTO() {
        return dataDTO;
    }

    public static void setDataDTO(V2NoticeBean.NotificationBean dataDTO) {
        PassBean.dataDTO = dataDTO;
    }
}
