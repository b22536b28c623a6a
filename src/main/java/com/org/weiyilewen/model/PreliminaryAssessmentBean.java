package com.org.weiyilewen.model;

import java.io.Serializable;

/**
 * Serializable, so it can travel in an Intent or Bundle. title and id come from parsing, and state
 * is the only field a caller can change.
 */
public class PreliminaryAssessmentBean implements Serializable {
    private String title;
    private String id;
    private boolean state;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
