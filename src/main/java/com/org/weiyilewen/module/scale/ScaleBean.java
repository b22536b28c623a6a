/*
 * Static, process-wide holder for the chosen scale's id and title plus the to and state strings.
 * It lets one screen leave values for another without Intent extras. Each field is null until it
 * is set and keeps the last value written.
 */
package com.org.weiyilewen.module.scale;

public class ScaleBean {
    public  static String getTo() {
        return to;
    }

    public  static void setTo(String to) {
        ScaleBean.to = to;
    }

    private static String to;
    private static String title;

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        ScaleBean.title = title;
    }

    private  static String state;

    public static String getState() {
        return state;
    }

    public static void setState(String state) {
        ScaleBean.state = state;
    }

    private static String assessmentId;

    public static String getAssessmentId() {
        return assessmentId;
    }

    public static void setAssessmentId(String assessmentId) {
        ScaleBean.assessmentId = assessmentId;
    }

}
