/*
 * Holds one name string in a static field shared by the whole process, read and written through
 * static accessors.
 */
package com.org.weiyilewen.module.home.bean;

public class NewsFragmentBean {
   private static String names;

    public static String getName() {
        return names;
    }

    public static void setName(String name) {
        names = name;
    }
}
