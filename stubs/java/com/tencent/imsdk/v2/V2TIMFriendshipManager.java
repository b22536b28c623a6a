/*
 * Reads and changes V2TIMManager's in-memory friend maps under its lock and calls back at once on
 * the calling thread, unlike the SDK, which goes through the IM server; only changes to the
 * logged-in user's list reach the friend listeners, posted through onMain.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent IM SDK (not served): friend lists kept by {@link V2TIMManager}. A
 * request is accepted at once and makes both users friends; the users' friend-list listeners are
 * told when the list of the logged-in user changes.
 */
public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    private final V2TIMManager im = V2TIMManager.getInstance();

    public void addFriendListener(V2TIMFriendshipListener listener) {
        if (listener != null && !im.friendshipListeners.contains(listener)) {
            im.friendshipListeners.add(listener);
        }
    }

    public void removeFriendListener(V2TIMFriendshipListener listener) {
        im.friendshipListeners.remove(listener);
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        List<V2TIMFriendInfo> list;
        try {
            synchronized (im.lock) {
                list = new ArrayList<>(friendsOf(im.checkedActor()).values());
            }
        } catch (V2TIMManager.IMException e) {
            V2TIMManager.fail(callback, e);
            return;
        }
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        String user;
        String friend = application.getUserID();
        try {
            synchronized (im.lock) {
                user = im.checkedActor();
                if (V2TIMManager.isEmpty(friend) || friend.equals(user)) {
                    throw new V2TIMManager.IMException(V2TIMManager.ERR_INVALID_PARAMETERS, "cannot add " + friend);
                }
                if (friendsOf(user).containsKey(friend)) {
                    throw new V2TIMManager.IMException(V2TIMManager.ERR_SVR_FRIENDSHIP_ALREADY_FRIEND, friend + " is already a friend");
                }
                friendsOf(user).put(friend, info(friend));
                friendsOf(friend).put(user, info(user));
            }
        } catch (V2TIMManager.IMException e) {
            V2TIMManager.fail(callback, e);
            return;
        }
        notifyAdded(user, friend);
        notifyAdded(friend, user);
        if (callback != null) {
            callback.onSuccess(result(friend, 0, "OK"));
        }
    }

    /** deleteType 1 removes the friend from the caller's list only, 2 from both lists. */
    public void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        List<String> deleted = new ArrayList<>();
        String user;
        try {
            synchronized (im.lock) {
                user = im.checkedActor();
                for (String friend : userIDList) {
                    if (friendsOf(user).remove(friend) == null) {
                        results.add(result(friend, V2TIMManager.ERR_SVR_FRIENDSHIP_NOT_FRIEND, friend + " is not a friend"));
                        continue;
                    }
                    if (deleteType == 2) {
                        friendsOf(friend).remove(user);
                    }
                    deleted.add(friend);
                    results.add(result(friend, 0, "OK"));
                }
            }
        } catch (V2TIMManager.IMException e) {
            V2TIMManager.fail(callback, e);
            return;
        }
        if (!deleted.isEmpty() && user.equals(im.loginUser)) {
            V2TIMManager.onMain(() -> {
                for (V2TIMFriendshipListener l : im.friendshipListeners) {
                    l.onFriendListDeleted(deleted);
                }
            });
        }
        if (callback != null) {
            callback.onSuccess(results);
        }
    }

    /** Sets the remark of a friend of the caller. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        try {
            synchronized (im.lock) {
                V2TIMFriendInfo friend = friendsOf(im.checkedActor()).get(info.getUserID());
                if (friend == null) {
                    throw new V2TIMManager.IMException(V2TIMManager.ERR_SVR_FRIENDSHIP_NOT_FRIEND, info.getUserID() + " is not a friend");
                }
                friend.setFriendRemark(info.getFriendRemark());
            }
        } catch (V2TIMManager.IMException e) {
            V2TIMManager.fail(callback, e);
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private Map<String, V2TIMFriendInfo> friendsOf(String user) {
        Map<String, V2TIMFriendInfo> map = im.friends.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            im.friends.put(user, map);
        }
        return map;
    }

    private static V2TIMFriendInfo info(String userID) {
        V2TIMFriendInfo info = new V2TIMFriendInfo();
        info.setUserID(userID);
        return info;
    }

    private static V2TIMFriendOperationResult result(String userID, int code, String text) {
        V2TIMFriendOperationResult r = new V2TIMFriendOperationResult();
        r.userID = userID;
        r.resultCode = code;
        r.resultInfo = text;
        return r;
    }

    private void notifyAdded(String owner, String friend) {
        if (!owner.equals(im.loginUser)) {
            return;
        }
        List<V2TIMFriendInfo> added = new ArrayList<>();
        added.add(info(friend));
        V2TIMManager.onMain(() -> {
            for (V2TIMFriendshipListener l : im.friendshipListeners) {
                l.onFriendListAdded(added);
            }
        });
    }
}
