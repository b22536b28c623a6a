package com.org.weiyilewen.model;

/**
 * The IM user signature the server issues for the logged-in user.
 */
public class V2UserSig {
    private String userSig;

    public String getUserSig() {
        return userSig;
    }
}
