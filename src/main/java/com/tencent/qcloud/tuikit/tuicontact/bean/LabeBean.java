/*
 * Static holder for one name string, starting empty, so every caller in the process reads and
 * writes the same value.
 */
package com.tencent.qcloud.tuikit.tuicontact.bean;

public class LabeBean {

    private static String names = "";

    private static String titleNames = "";

    public static String getName() {
        return names;
    }

    public static void setName(String ids) {
        LabeBean.names = ids;
    }
}
