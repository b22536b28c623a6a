/*
 * Declares only an empty nested DataBean, with no fields or methods.
 */
package com.org.weiyilewen.module.patientmessage.bean;

public class PatentMessagesBean {

    public static class DataBean {
    }
}
