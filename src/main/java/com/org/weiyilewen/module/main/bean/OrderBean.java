/*
 * Process-wide static holder for chat and order selection state, read and written from anywhere
 * without an instance. Values last until overwritten or the process ends. Ints and the long start
 * at 0 and strings at null. Nothing is synchronized, so callers see whatever was set last.
 * MainUtils reads qunTo to build its group-messages URL.
 */
package com.org.weiyilewen.module.main.bean;

public class OrderBean {
    private static int useridType = 0;
    private static int doubleclick = 0;
    private static int qunState = 0;
    private static String qunTo;

    public static String getQunTo() {
        return qunTo;
    }

    public static void setQunTo(String qunTo) {
        OrderBean.qunTo = qunTo;
    }

    public static int getQunState() {
        return qunState;
    }

    public static void setQunState(int qunState) {
        OrderBean.qunState = qunState;
    }

    public static int getDoubleclick() {
        return doubleclick;
    }

    public static void setDoubleclick(int doubleclick) {
        OrderBean.doubleclick = doubleclick;
    }

    public static int getUseridType() {
        return useridType;
    }

    public static void setUseridType(int useridType) {
        OrderBean.useridType = useridType;
    }

    /**
     * Held separately from userIds: this is a string id, that one is a long.
     */
    private static String toUerid;

    public static String getToUerid() {
        return toUerid;
    }

    public static void setToUerid(String toUerid) {
        OrderBean.toUerid = toUerid;
    }

    /**
     * Exposed through getUserId/setUserId, and types through getType/setType, so the accessor
     * names do not match the field names.
     */
    private static long userIds = 0;
    private static int state = 0;
    private static String types;

    public static String getType() {
        return types;
    }

    public static void setType(String types) {
        OrderBean.types = types;
    }

    public static int getState() {
        return state;
    }

    public static void setState(int state) {
        OrderBean.state = state;
    }

    public static long getUserId() {
        return userIds;
    }

    public static void setUserId(long userId) {
        OrderBean.userIds = userId;
    }
}
