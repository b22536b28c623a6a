package com.tencent.cloud.tuikit.roomkit.model;

import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;

/**
 * Stand-in for TUIRoomKit (not served): the local user's name and avatar and the room they are
 * in.
 */
public class RoomStore {
    public String userName;
    public String avatarUrl;
    public TUIRoomDefine.RoomInfo roomInfo;
}
