/*
 * Holds a project id, a state, a code and a signed status in static fields, so every caller in the
 * process reads and writes one shared copy through the static getters and setters. The string
 * starts as null and the ints as 0 until set.
 */
package com.org.weiyilewen.module.mine;

public class SettingBean {
    private static String projectId;
    private static int state;
    private static int code;
    private static int signedStatus;

    public static String getProjectId() {
        return projectId;
    }

    public static void setProjectId(String projectId) {
        SettingBean.projectId = projectId;
    }

    public static int getState() {
        return state;
    }

    public static void setState(int state) {
        SettingBean.state = state;
    }

    public static int getCode() {
        return code;
    }

    public static void setCode(int code) {
        SettingBean.code = code;
    }

    public static int getSignedStatu() {
        return signedStatus;
    }

    public static void setSignedStatu(int signedStatu) {
        SettingBean.signedStatus = signedStatu;
    }

}
