package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): the bytes of a custom message, as its sender put
 * them (the app's cards carry UTF-8 JSON).
 */
public class V2TIMCustomElem {
    byte[] data;

    public byte[] getData() {
        return data;
    }
}
