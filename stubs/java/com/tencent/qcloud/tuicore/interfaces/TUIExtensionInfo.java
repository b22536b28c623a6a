package com.tencent.qcloud.tuicore.interfaces;

/**
 * Stand-in for TUIKit's tuicore (not served): one item an extension adds at a place: the word it
 * shows, its weight (heavier items come first) and what a tap on it does.
 */
public class TUIExtensionInfo {
    private String text;
    private int weight;
    private TUIExtensionEventListener extensionListener;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public TUIExtensionEventListener getExtensionListener() {
        return extensionListener;
    }

    public void setExtensionListener(TUIExtensionEventListener extensionListener) {
        this.extensionListener = extensionListener;
    }
}
