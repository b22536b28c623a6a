/*
 * Result part of the liveness-against-ID-card answer, filled by PoliceCheckResultParser from the
 * reply's result object with Gson, and read-only.
 */
package com.org.weiyilewen.face.model;

public class LivenessVsIdcardResult {
    private String decImage;
    private int faceliveness;
    private int riskLevel;
    private int verifyStatus;

    public String getDecImage() {
        return decImage;
    }

    public int getFaceliveness() {
        return faceliveness;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }
}
