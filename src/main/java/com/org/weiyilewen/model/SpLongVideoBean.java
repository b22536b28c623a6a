/*
 * Collects the fields of a long video post: title, content, two topic id/name pairs, a content
 * type, pictures keyed by number, a video URL with vertical and horizontal covers, and a user
 * cover. All are plain get/set pairs; only contentType and pics start with non-null defaults.
 */
package com.org.weiyilewen.model;

import java.util.HashMap;
import java.util.Map;

public class SpLongVideoBean {
    private String title;
    private String saveTopic;
    private String topic_kp_id;
    private String topic_kp_name;
    private String topic_zy_id;
    private String topic_zy_name;

    /**
     * -1 marks that no content type has been chosen yet; any other value comes only through
     * setContentType.
     */
    private int contentType = -1;
    /**
     * Starts as an empty HashMap so getPics can be written to without a null check, but setPics
     * may replace it with null. HashMap iteration does not follow key order, so callers that need
     * the pictures in order must sort the keys.
     */
    private Map<Integer, String> pics = new HashMap<>();
    private String video_url;
    private String video_cover_vertical;
    private String video_cover_horizontal;
    private String content;
    private String userCover;

    public String getUserCover() {
        return userCover;
    }

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getVideo_cover_vertical() {
        return video_cover_vertical;
    }

    public void setVideo_cover_vertical(String video_cover_vertical) {
        this.video_cover_vertical = video_cover_vertical;
    }

    public String getVideo_cover_horizontal() {
        return video_cover_horizontal;
    }

    public void setVideo_cover_horizontal(String video_cover_horizontal) {
        this.video_cover_horizontal = video_cover_horizontal;
    }

    public Map<Integer, String> getPics() {
        return pics;
    }

    /**
     * Stores the given map reference, so later changes the caller makes to that map appear in this
     * bean.
     */
    public void setPics(Map<Integer, String> pics) {
        this.pics = pics;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSaveTopic() {
        return saveTopic;
    }

    public void setSaveTopic(String saveTopic) {
        this.saveTopic = saveTopic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic_kp_id() {
        return topic_kp_id;
    }

    public void setTopic_kp_id(String topic_kp_id) {
        this.topic_kp_id = topic_kp_id;
    }

    public String getTopic_kp_name() {
        return topic_kp_name;
    }

    public void setTopic_kp_name(String topic_kp_name) {
        this.topic_kp_name = topic_kp_name;
    }

    public String getTopic_zy_id() {
        return topic_zy_id;
    }

    public void setTopic_zy_id(String topic_zy_id) {
        this.topic_zy_id = topic_zy_id;
    }

    public String getTopic_zy_name() {
        return topic_zy_name;
    }

    public void setTopic_zy_name(String topic_zy_name) {
        this.topic_zy_name = topic_zy_name;
    }


}
