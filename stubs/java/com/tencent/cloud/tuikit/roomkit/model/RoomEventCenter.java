package com.tencent.cloud.tuikit.roomkit.model;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for TUIRoomKit (not served): tells subscribers about room events.
 */
public class RoomEventCenter {
    public enum RoomEngineEvent {
        LOCAL_USER_ENTER_ROOM
    }

    public interface RoomEngineEventResponder {
        void onEngineEvent(RoomEngineEvent event, Map<String, Object> params);
    }

    private static final RoomEventCenter INSTANCE = new RoomEventCenter();

    private final Map<RoomEngineEvent, List<RoomEngineEventResponder>> responders = new ConcurrentHashMap<>();

    public static RoomEventCenter getInstance() {
        return INSTANCE;
    }

    public void subscribeEngine(RoomEngineEvent event, RoomEngineEventResponder responder) {
        List<RoomEngineEventResponder> list = responders.get(event);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            responders.put(event, list);
        }
        if (!list.contains(responder)) {
            list.add(responder);
        }
    }

    public void unsubscribeEngine(RoomEngineEvent event, RoomEngineEventResponder responder) {
        List<RoomEngineEventResponder> list = responders.get(event);
        if (list != null) {
            list.remove(responder);
        }
    }

    public void notifyEngineEvent(RoomEngineEvent event, Map<String, Object> params) {
        List<RoomEngineEventResponder> list = responders.get(event);
        if (list != null) {
            for (RoomEngineEventResponder responder : list) {
                responder.onEngineEvent(event, params);
            }
        }
    }
}
