/*
 * Request body for face verification: the user's id and the image as a Base64 string, set only
 * through the constructor.
 */
package com.org.weiyilewen.model;

public class FaceVerifyInfo {
    private long userId;
    private String imageBase64;

    public FaceVerifyInfo(long userId, String imageBase64) {
        this.userId = userId;
        this.imageBase64 = imageBase64;
    }
}
