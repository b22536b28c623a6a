/*
 * Keeps one title in a static field, shared and overwritten across all callers.
 */
package com.org.weiyilewen.model;

public class MyBankCardTextBean {

    private static   String titles;

    public static String getTitle() {
        return titles;
    }

    public static void setTitle(String titles) {
        MyBankCardTextBean.titles = titles;
    }
}
