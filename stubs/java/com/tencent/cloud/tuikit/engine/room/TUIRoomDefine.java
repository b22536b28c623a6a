package com.tencent.cloud.tuikit.engine.room;

import com.tencent.cloud.tuikit.engine.common.TUICommonDefine;

/**
 * Stand-in for TUIRoomEngine (not served): a meeting room and the callbacks of room calls.
 */
public class TUIRoomDefine {
    public static class RoomInfo {
        public String roomId;
        public String name;
        public String ownerId;
    }

    public interface ActionCallback {
        void onSuccess();

        void onError(TUICommonDefine.Error error, String message);
    }

    public interface GetRoomInfoCallback {
        void onSuccess(RoomInfo roomInfo);

        void onError(TUICommonDefine.Error error, String message);
    }
}
