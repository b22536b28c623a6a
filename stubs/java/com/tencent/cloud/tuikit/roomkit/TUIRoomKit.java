/*
 * Room IDs and the login are checked against a static map inside this process rather than against
 * the room service, so only rooms created in this same process can be entered.
 */
package com.tencent.cloud.tuikit.roomkit;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine;
import com.tencent.cloud.tuikit.roomkit.model.RoomEventCenter;
import com.tencent.cloud.tuikit.roomkit.model.RoomStore;
import com.tencent.cloud.tuikit.roomkit.model.manager.RoomEngineManager;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for TUIRoomKit (not served): meeting rooms kept in memory. A room is created by the
 * logged-in IM user and entered by its ID; the audio/video conference itself (a media engine and
 * its screens) is not part of this build. Calls need an IM login (else SDK_NOT_INITIALIZED);
 * callbacks and the enter-room event arrive on the main thread.
 */
public class TUIRoomKit {
    private static final Map<String, TUIRoomDefine.RoomInfo> ROOMS = new HashMap<>();
    private static TUIRoomKit instance;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static synchronized TUIRoomKit createInstance() {
        if (instance == null) {
            instance = new TUIRoomKit();
        }
        return instance;
    }

    public static synchronized void destroyInstance() {
        if (instance != null) {
            RoomEngineManager.sharedInstance().getRoomStore().roomInfo = null;
        }
        instance = null;
    }

    public void setSelfInfo(String userName, String avatarUrl, TUIRoomDefine.ActionCallback callback) {
        RoomStore store = RoomEngineManager.sharedInstance().getRoomStore();
        store.userName = userName;
        store.avatarUrl = avatarUrl;
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public void createRoom(TUIRoomDefine.RoomInfo roomInfo, TUIRoomDefine.ActionCallback callback) {
        String user = V2TIMManager.getInstance().getLoginUser();
        TUICommonDefine.Error error;
        synchronized (ROOMS) {
            if (user == null) {
                error = TUICommonDefine.Error.SDK_NOT_INITIALIZED;
            } else if (roomInfo == null || roomInfo.roomId == null || roomInfo.roomId.isEmpty()) {
                error = TUICommonDefine.Error.ROOM_ID_INVALID;
            } else if (ROOMS.containsKey(roomInfo.roomId)) {
                error = TUICommonDefine.Error.ROOM_ID_OCCUPIED;
            } else {
                TUIRoomDefine.RoomInfo room = new TUIRoomDefine.RoomInfo();
                room.roomId = roomInfo.roomId;
                room.name = roomInfo.name;
                room.ownerId = user;
                ROOMS.put(room.roomId, room);
                error = TUICommonDefine.Error.SUCCESS;
            }
        }
        TUICommonDefine.Error result = error;
        post(() -> {
            if (result == TUICommonDefine.Error.SUCCESS) {
                callback.onSuccess();
            } else {
                callback.onError(result, result.name());
            }
        });
    }

    /**
     * The three media flags are ignored here, whereas the real kit opens the microphone and camera
     * and picks the speaker as the flags ask.
     */
    public void enterRoom(String roomId, boolean enableAudio, boolean enableVideo, boolean isSoundOnSpeaker,
                          TUIRoomDefine.GetRoomInfoCallback callback) {
        TUIRoomDefine.RoomInfo room;
        TUICommonDefine.Error error;
        synchronized (ROOMS) {
            room = ROOMS.get(roomId);
            if (V2TIMManager.getInstance().getLoginUser() == null) {
                error = TUICommonDefine.Error.SDK_NOT_INITIALIZED;
            } else if (room == null) {
                error = TUICommonDefine.Error.ROOM_ID_NOT_EXIST;
            } else {
                RoomEngineManager.sharedInstance().getRoomStore().roomInfo = room;
                error = TUICommonDefine.Error.SUCCESS;
            }
        }
        TUICommonDefine.Error result = error;
        post(() -> {
            if (result != TUICommonDefine.Error.SUCCESS) {
                callback.onError(result, result.name());
                return;
            }
            callback.onSuccess(room);
            Map<String, Object> params = new HashMap<>();
            params.put("roomId", roomId);
            RoomEventCenter.getInstance().notifyEngineEvent(RoomEventCenter.RoomEngineEvent.LOCAL_USER_ENTER_ROOM, params);
        });
    }
}
