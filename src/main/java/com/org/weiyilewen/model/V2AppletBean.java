/*
 * Holds app display switches: a review-pass flag, the MDT consultation icon settings in a
 * V2VisibleBean, and whether diagnosis is visible.
 */
package com.org.weiyilewen.model;

public class V2AppletBean {

    //是否是华为通过提审包
    private boolean isHuaweiPass;
    //MDT会诊图标显示配置
    private V2VisibleBean MDTDoctor;
    private boolean diagnosisVisible;

    public V2VisibleBean getMDTDoctor() {
        return MDTDoctor;
    }

    /**
     * The parameter is named mDTDoctor but is stored in MDTDoctor; getMDTDoctor returns null until
     * this runs.
     */
    public void setMDTDoctor(V2VisibleBean mDTDoctor) {
        this.MDTDoctor = mDTDoctor;
    }

    public boolean isHuaweiPass() {
        return isHuaweiPass;
    }

    public void setHuaweiPass(boolean isHuaweiPass) {
        this.isHuaweiPass = isHuaweiPass;
    }

    public boolean isDiagnosisVisible() {
        return diagnosisVisible;
    }

    public void setDiagnosisVisible(boolean diagnosisVisible) {
        this.diagnosisVisible = diagnosisVisible;
    }
}
