/*
 * Carries one String under data, exposed read-only through getData.
 */
package com.org.weiyilewen.module.analysis;

public class AnalysisBean {
    private String data;

    public String getData() {
        return data;
    }
}
