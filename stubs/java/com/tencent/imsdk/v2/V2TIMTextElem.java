package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): the text of a text message.
 */
public class V2TIMTextElem {
    String text;

    public String getText() {
        return text;
    }
}
