/*
 * Holds one answerUrl string, exposed only through its getter.
 */
package com.org.weiyilewen.model;

public class AddCaseBean {
    private String answerUrl;

    public String getAnswerUrl() {
        return answerUrl;
    }
}
