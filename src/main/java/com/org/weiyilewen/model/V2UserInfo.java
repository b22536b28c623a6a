/*
 * Minimal user profile: an avatar reference and a display name, both read-only.
 */
package com.org.weiyilewen.model;

public class V2UserInfo {
    private String avatar;
    private String name;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
