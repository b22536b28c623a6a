/*
 * One sign-in day: its points, whether it is signed, whether it is today, and the date as text.
 */
package com.org.weiyilewen.model;

public class V2SignInfo {
    private int points;
    private boolean isSignIn;
    private boolean today;
    private String date;

    public int getPoints() {
        return points;
    }

    public boolean getIsSignIn() {
        return isSignIn;
    }

    public boolean isToday() {
        return today;
    }

    public String getDate() {
        return date;
    }
}
