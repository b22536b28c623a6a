/*
 * Holds one step row: its display name, the drawable resource ids used for each state, and the
 * state code the adapter switches on.
 */
package com.org.weiyilewen.module.analysis;

public class AnalysisAdapterBean {
    private String text;
    private String textOne;
    /**
     * Main icon ids for waiting, in progress and done. The adapter shows these in the image view,
     * and an id never set stays 0.
     */
    private int startImage;
    private int conductImage;
    private int endImage;
    /**
     * The ids ending in One feed the background icon imagebg in the adapter, for the waiting, done
     * and failed states.
     */
    private int startImageOne;
    private int endImageOne;
    /**
     * Error ids are read only when the state is 3.
     */
    private int errorImage;
    private int errorImageOne;

    public int getErrorImage() {
        return errorImage;
    }

    public void setErrorImage(int errorImage) {
        this.errorImage = errorImage;
    }

    public int getErrorImageOne() {
        return errorImageOne;
    }

    public void setErrorImageOne(int errorImageOne) {
        this.errorImageOne = errorImageOne;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTextOne() {
        return textOne;
    }

    public void setTextOne(String textOne) {
        this.textOne = textOne;
    }

    public int getStartImage() {
        return startImage;
    }

    public void setStartImage(int startImage) {
        this.startImage = startImage;
    }

    public int getConductImage() {
        return conductImage;
    }

    public void setConductImage(int conductImage) {
        this.conductImage = conductImage;
    }

    public int getEndImage() {
        return endImage;
    }

    public void setEndImage(int endImage) {
        this.endImage = endImage;
    }

    public int getStartImageOne() {
        return startImageOne;
    }

    public void setStartImageOne(int startImageOne) {
        this.startImageOne = startImageOne;
    }

    public int getEndImageOne() {
        return endImageOne;
    }

    public void setEndImageOne(int endImageOne) {
        this.endImageOne = endImageOne;
    }

    //0 等待中  1进行中 2已完成 3分析失败
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
