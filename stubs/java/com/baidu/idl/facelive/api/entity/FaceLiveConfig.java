/*
 * Stand-in for the Baidu face-liveness SDK (not the vendor's code): the capture-quality thresholds
 * and the chosen liveness check. The stand-in captures nothing (see LogicServiceManager), so the
 * quality thresholds are accepted and not kept; the chosen liveness type and its settings are.
 */
package com.baidu.idl.facelive.api.entity;

public class FaceLiveConfig {
    private FaceLivenessType livenessType;
    private LivenessValueModel livenessValueModel;

    public LivenessValueModel getLivenessValueModel(FaceLivenessType type) {
        return type == livenessType && livenessValueModel != null ? livenessValueModel : new LivenessValueModel();
    }

    public void setFaceLivenessType(FaceLivenessType type, LivenessValueModel model) {
        livenessType = type;
        livenessValueModel = model;
    }

    public void setShowResultView(boolean show) {
    }

    public void setBlurnessValue(double value) {
    }

    public void setBrightnessValue(double value) {
    }

    public void setBrightnessMaxValue(double value) {
    }

    public void setOcclusionLeftEyeValue(double value) {
    }

    public void setOcclusionRightEyeValue(double value) {
    }

    public void setOcclusionNoseValue(double value) {
    }

    public void setOcclusionMouthValue(double value) {
    }

    public void setOcclusionLeftContourValue(double value) {
    }

    public void setOcclusionRightContourValue(double value) {
    }

    public void setOcclusionChinValue(double value) {
    }

    public void setHeadPitchValue(double value) {
    }

    public void setHeadYawValue(double value) {
    }

    public void setHeadRollValue(double value) {
    }
}
