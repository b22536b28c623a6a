package com.tencent.qcloud.tuikit.tuigroup.bean;

/**
 * The avatar picked for a group in the group-info sheet when no host shows it.
 */
public class EventGroupsBean {
    private static String url;

    public static void setUrl(String url) {
        EventGroupsBean.url = url;
    }
}
