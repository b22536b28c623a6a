/*
 * Serializable, so a survey's id and title can travel in an Intent or Bundle.
 */
package com.org.weiyilewen.model;

import java.io.Serializable;

public class SurveyListBean implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
