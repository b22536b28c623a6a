/*
 * A live room's current status: its post, creator, cover, name, title and focus flag, all
 * read-only and filled by reflection.
 */
package com.org.weiyilewen.model;

public class V2LiveStatusBean {
    private String postId;
    private long createUser;
    private String fileCover;
    private long id;
    /**
     * Read through getFocus; false when the answer omits it.
     */
    private boolean focus;
    private String roomName;
    /**
     * An int, so it reads 0 when absent.
     */
    private int status;
    private String title;

    public String getPostId() {
        return postId;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getFileCover() {
        return fileCover;
    }

    public long getId() {
        return id;
    }

    public boolean getFocus() {
        return focus;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
