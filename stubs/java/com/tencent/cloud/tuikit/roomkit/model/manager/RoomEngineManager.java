package com.tencent.cloud.tuikit.roomkit.model.manager;

import android.content.Context;

import com.tencent.cloud.tuikit.roomkit.model.RoomStore;

/**
 * Stand-in for TUIRoomKit (not served): holds the local user's room state.
 */
public class RoomEngineManager {
    private static final RoomEngineManager INSTANCE = new RoomEngineManager();

    private final RoomStore roomStore = new RoomStore();

    public static RoomEngineManager sharedInstance(Context context) {
        return INSTANCE;
    }

    public static RoomEngineManager sharedInstance() {
        return INSTANCE;
    }

    public RoomStore getRoomStore() {
        return roomStore;
    }
}
