package com.org.weiyilewen.model;

/**
 * The whole answer of the identities' red dots (DOTLIST): its data says where a dot shows, outside
 * being the one on the workstation's identity switch.
 */
public class DotListBean {
    private int code;
    private String msg;
    private V2VerifiedAuthInfo.DotList data;

    public V2VerifiedAuthInfo.DotList getData() {
        return data;
    }
}
