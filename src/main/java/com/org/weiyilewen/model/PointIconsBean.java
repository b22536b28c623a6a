/*
 * Pairs a label with an int src given at construction; neither can change afterwards.
 */
package com.org.weiyilewen.model;

public class PointIconsBean {
    private String name;
    private int src;

    public PointIconsBean(String name, int src) {
        this.name = name;
        this.src = src;
    }

    public String getName() {
        return name;
    }

    public int getSrc() {
        return src;
    }
}
