/*
 * Plain settings object read by Gson. Every field is preset and only getters exist, so the values
 * are fixed once read.
 */
package com.org.weiyilewen.face.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Settings of the face liveness check: image quality limits, head pose limits, the kind of
 * liveness (0 colour, 1 actions, 2 silent) and its pass score. Field names are those of the
 * settings file ConsoleConfigManager reads; what the file leaves out keeps the value below.
 */
public class ConsoleConfig {
    /**
     * Empty unless the settings file names a plan.
     */
    private String planId = "";
    /**
     * Defaults to 2, the silent kind of liveness.
     */
    private int faceLiveType = 2;
    /**
     * The pass score defaults to 0.8.
     */
    private float liveScore = 0.8f;
    /**
     * Three actions are asked for by default, out of the four listed below.
     */
    private int faceActionNum = 3;
    /**
     * getActions hands out this same list, and ConsoleConfigManager keeps one instance per
     * process, so a caller that changes the list changes it for everyone.
     */
    private List<String> actions = new ArrayList<>(Arrays.asList("eye", "mouth", "headLeft", "headRight"));
    private float blur = 0.5f;
    /**
     * Defaults are 40 for illumination and 220 for maxIllumination.
     */
    private float illumination = 40f;
    private float maxIllumination = 220f;
    /**
     * The occlusion limits default to 0.6 for the eyes and chin, 0.7 for the nose and mouth, and
     * 0.8 for the cheeks.
     */
    private float leftEyeOcclu = 0.6f;
    private float rightEyeOcclu = 0.6f;
    private float noseOcclu = 0.7f;
    private float mouthOcclu = 0.7f;
    private float leftCheekOcclu = 0.8f;
    private float rightCheekOcclu = 0.8f;
    private float chinOcclu = 0.6f;
    /**
     * These are the head pose limits, and yaw has the tightest default, 18.
     */
    private int pitch = 20;
    private int yaw = 18;
    private int roll = 20;

    public String getPlanId() {
        return planId;
    }

    public int getFaceLiveType() {
        return faceLiveType;
    }

    public float getLiveScore() {
        return liveScore;
    }

    public int getFaceActionNum() {
        return faceActionNum;
    }

    public List<String> getActions() {
        return actions;
    }

    public float getBlur() {
        return blur;
    }

    public float getIllumination() {
        return illumination;
    }

    public float getMaxIllumination() {
        return maxIllumination;
    }

    public float getLeftEyeOcclu() {
        return leftEyeOcclu;
    }

    public float getRightEyeOcclu() {
        return rightEyeOcclu;
    }

    public float getNoseOcclu() {
        return noseOcclu;
    }

    public float getMouthOcclu() {
        return mouthOcclu;
    }

    public float getLeftCheekOcclu() {
        return leftCheekOcclu;
    }

    public float getRightCheekOcclu() {
        return rightCheekOcclu;
    }

    public float getChinOcclu() {
        return chinOcclu;
    }

    public int getPitch() {
        return pitch;
    }

    public int getYaw() {
        return yaw;
    }

    public int getRoll() {
        return roll;
    }
}
