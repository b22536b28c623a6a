/*
 * Holder for one access token string, readable only through its getter.
 */
package com.org.weiyilewen.face.model;

public class AccessToken {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
