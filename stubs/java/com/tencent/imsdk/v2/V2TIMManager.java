package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for the Tencent IM SDK (not served): an in-memory IM inside the app's process.
 * <p>
 * It keeps every user's profile, friends, groups and conversations (messages and unread counts,
 * keyed "c2c_&lt;peer&gt;" or "group_&lt;groupID&gt;" per user). This process is one device: the
 * logged-in user is whoever logged in last, and every listener registered here belongs to that
 * user. A message is appended to the conversations of its sender and its receivers; a receiver's
 * unread count grows by one, and when the receiver is the logged-in user the message listeners and
 * the conversation listeners are called on the main thread (a message sent as the logged-in user
 * through runAs reaches its advanced listeners too, as one sent from another device would). Callbacks of the calls themselves run
 * at once on the calling thread.
 * <p>
 * Stand-in facility with no SDK counterpart, for the backend stand-in, runs and tests:
 * {@link #runAs(String, Runnable)} performs ordinary calls as another user. That is how a message
 * "from" another user reaches the logged-in user, and how the app's backend, which sends its chat
 * cards through the IM service, sends them here; {@link #setGroupMessageCallback} tells that backend of
 * the messages sent into groups, {@link #setGroupCallback} of the groups created and dismissed.
 */
public class V2TIMManager {
    private static final String TAG = "V2TIMManager";

    // Error codes the app's callers react to.
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_SVR_GROUP_ALLREADY_MEMBER = 10013;
    public static final int ERR_SVR_GROUP_GROUPID_IN_USED = 10021;
    public static final int ERR_SVR_GROUP_GROUPID_IN_USED_BY_SELF = 10025;
    // Further error codes of the stand-in.
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SVR_GROUP_PERMISSION_DENY = 10007;
    public static final int ERR_SVR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_SVR_GROUP_NOT_MEMBER = 10015;
    public static final int ERR_SVR_FRIENDSHIP_ALREADY_FRIEND = 30515;
    public static final int ERR_SVR_FRIENDSHIP_NOT_FRIEND = 31704;

    static final String GROUP_TYPE_AVCHATROOM = "AVChatRoom";

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    /** An IM call that cannot be done; its code and text go to the caller's onError. */
    static final class IMException extends Exception {
        final int code;

        IMException(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static final class Group {
        String id;
        String type;
        String name;
        String owner;
        final Set<String> members = new LinkedHashSet<>();
    }

    static final class Conversation {
        final List<V2TIMMessage> messages = new ArrayList<>();
        int type;
        long unread;
    }

    final Object lock = new Object();
    private final Map<String, String[]> profiles = new HashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Map<String, V2TIMFriendInfo>> friends = new HashMap<>();
    private final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private long lastSeq;
    private long lastGroupNumber;

    private boolean initialized;
    String loginUser;
    /** The user of runAs, per thread: calls made on other threads at the same time are not affected. */
    private final ThreadLocal<String> actingUser = new ThreadLocal<>();
    private String buildInfo;

    /** The backend's callback after a message sent into a group (see setGroupMessageCallback), or null. */
    private volatile Consumer<V2TIMMessage> groupMessageCallback;

    /** What the backend hears of a group (see setGroupCallback): "create" or "dismiss", the group, who did it. */
    public interface GroupCallback {
        void after(String event, String groupID, String userID);
    }

    /** The backend's callback after a group is created or dismissed, or null. */
    private volatile GroupCallback groupCallback;

    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    private final List<V2TIMGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMAdvancedMsgListener> advancedMsgListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMFriendshipListener> friendshipListeners = new CopyOnWriteArrayList<>();

    protected V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return V2TIMConversationManager.INSTANCE;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return V2TIMFriendshipManager.INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMGroupManager.INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return V2TIMMessageManager.INSTANCE;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return V2TIMOfflinePushManager.INSTANCE;
    }

    // ---------------------------------------------------------------- stand-in facilities

    /**
     * Stand-in facility: runs {@code action} with every IM call in it made by {@code userID}
     * instead of the logged-in user, on the calling thread (calls on other threads meanwhile are
     * the logged-in user's). The logged-in user, its listeners and its conversations stay as they
     * are; what the action sends to the logged-in user reaches it.
     */
    public static void runAs(String userID, Runnable action) {
        String previous = INSTANCE.actingUser.get();
        INSTANCE.actingUser.set(userID);
        try {
            action.run();
        } finally {
            if (previous == null) {
                INSTANCE.actingUser.remove();
            } else {
                INSTANCE.actingUser.set(previous);
            }
        }
    }

    /**
     * Stand-in facility: the app's backend hears of each message sent into a group, after it is sent,
     * as Tencent IM's callback after a group message tells a backend (the server stand-in counts a live
     * room's comments so). It outlives reset, as the backend does.
     */
    public static void setGroupMessageCallback(Consumer<V2TIMMessage> callback) {
        INSTANCE.groupMessageCallback = callback;
    }

    /**
     * Stand-in facility: the app's backend hears of each group created or dismissed, after it is done,
     * as Tencent IM's callbacks after a group's creation and destruction tell a backend (the server
     * stand-in puts a live room on air and ends it so). It outlives reset, as the backend does.
     */
    public static void setGroupCallback(GroupCallback callback) {
        INSTANCE.groupCallback = callback;
    }

    /**
     * Stand-in facility: forgets every user, friend, group and conversation, and this device's SDK
     * state and listeners, as a new IM service and a new app process start (a test's fresh start).
     */
    public static void reset() {
        synchronized (INSTANCE.lock) {
            INSTANCE.profiles.clear();
            INSTANCE.groups.clear();
            INSTANCE.friends.clear();
            INSTANCE.conversations.clear();
            INSTANCE.initialized = false;
            INSTANCE.loginUser = null;
            INSTANCE.buildInfo = null;
            INSTANCE.lastGroupNumber = 0;
        }
        for (List<?> listeners : Arrays.asList(INSTANCE.sdkListeners, INSTANCE.simpleMsgListeners, INSTANCE.groupListeners,
                INSTANCE.advancedMsgListeners, INSTANCE.conversationListeners, INSTANCE.friendshipListeners)) {
            listeners.clear();
        }
    }

    // ---------------------------------------------------------------- SDK and account

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        boolean first;
        synchronized (lock) {
            first = !initialized;
            initialized = true;
        }
        if (first) {
            onMain(() -> {
                for (V2TIMSDKListener l : sdkListeners) {
                    l.onConnecting();
                    l.onConnectSuccess();
                }
            });
        }
        return true;
    }

    public void unInitSDK() {
        synchronized (lock) {
            initialized = false;
            loginUser = null;
        }
    }

    /**
     * The user signature is issued by the app's backend; the in-memory IM only needs one to be
     * given. Logging in as another user replaces the one logged in.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (lock) {
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (isEmpty(userID) || isEmpty(userSig)) {
                fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            loginUser = userID;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(V2TIMCallback callback) {
        synchronized (lock) {
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            loginUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The logged-in user, or null. */
    public String getLoginUser() {
        synchronized (lock) {
            return loginUser;
        }
    }

    /** Sets the caller's nickname, avatar and signature; null fields are left as they were. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        V2TIMUserFullInfo updated = new V2TIMUserFullInfo();
        boolean tell;
        try {
            synchronized (lock) {
                String user = checkedActor();
                String[] profile = profiles.get(user);
                if (profile == null) {
                    profile = new String[3];
                    profiles.put(user, profile);
                }
                String[] given = {info.nickName, info.faceUrl, info.selfSignature};
                for (int i = 0; i < given.length; i++) {
                    if (given[i] != null) {
                        profile[i] = given[i];
                    }
                }
                fillProfile(user, updated);
                tell = user.equals(loginUser);
            }
        } catch (IMException e) {
            fail(callback, e);
            return;
        }
        if (tell) {
            onMain(() -> {
                for (V2TIMSDKListener l : sdkListeners) {
                    l.onSelfInfoUpdated(updated);
                }
            });
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The profiles of the given users, as they set them. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            fillProfile(id, info);
            list.add(info);
        }
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    /** Keeps the last build information handed to "setBuildInfo"; other APIs are unknown. */
    public void callExperimentalAPI(String api, Object param, V2TIMValueCallback<Object> callback) {
        if ("setBuildInfo".equals(api) && param instanceof String) {
            synchronized (lock) {
                buildInfo = (String) param;
            }
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else if (callback != null) {
            callback.onError(ERR_INVALID_PARAMETERS, "unsupported api: " + api);
        }
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    public void addGroupListener(V2TIMGroupListener listener) {
        if (listener != null && !groupListeners.contains(listener)) {
            groupListeners.add(listener);
        }
    }

    public void removeGroupListener(V2TIMGroupListener listener) {
        groupListeners.remove(listener);
    }

    // ---------------------------------------------------------------- messages

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(text, null, userID, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, callback);
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(null, customData, userID, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(text, null, null, groupID, priority, callback);
    }

    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(null, customData, null, groupID, priority, callback);
    }

    private String send(String text, byte[] data, String userID, String groupID, int priority,
                        V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage msg = new V2TIMMessage();
        List<Runnable> events = new ArrayList<>();
        try {
            synchronized (lock) {
                String sender = actor();
                Group group = null;
                if (groupID != null) {
                    group = groups.get(groupID);
                    if (group == null) {
                        throw new IMException(ERR_SVR_GROUP_NOT_FOUND, "group not found: " + groupID);
                    }
                    if (!group.members.contains(sender)) {
                        throw new IMException(ERR_SVR_GROUP_NOT_MEMBER, "not a member of " + groupID);
                    }
                } else if (isEmpty(userID)) {
                    throw new IMException(ERR_INVALID_PARAMETERS, "no receiver");
                }
                msg.seq = ++lastSeq;
                msg.msgID = sender + "-" + msg.seq;
                msg.timestamp = System.currentTimeMillis() / 1000;
                msg.sender = sender;
                String[] profile = profiles.get(sender);
                if (profile != null) {
                    msg.nickName = profile[0];
                    msg.faceUrl = profile[1];
                }
                msg.priority = priority;
                msg.groupID = groupID;
                msg.receiverUserID = userID;
                if (data != null) {
                    msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
                    msg.customElem = new V2TIMCustomElem();
                    msg.customElem.data = data;
                } else {
                    msg.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
                    msg.textElem = new V2TIMTextElem();
                    msg.textElem.text = text == null ? "" : text;
                }
                List<String> owners = new ArrayList<>();
                if (group != null) {
                    owners.addAll(group.members);
                } else {
                    owners.add(sender);
                    if (!userID.equals(sender)) {
                        owners.add(userID);
                    }
                }
                // Live-room messages go to the listeners only; they make no conversation.
                boolean stored = group == null || !GROUP_TYPE_AVCHATROOM.equals(group.type);
                for (String owner : owners) {
                    if (stored) {
                        Conversation c = conversation(owner, msg);
                        c.messages.add(msg);
                        if (!owner.equals(sender)) {
                            c.unread++;
                        }
                    }
                }
                if (loginUser != null && owners.contains(loginUser)) {
                    if (!loginUser.equals(sender)) {
                        events.add(receivedEvent(msg, group, true));
                        if (stored) {
                            events.add(totalUnreadEvent(totalUnread(loginUser, 0)));
                        }
                    } else if (actingUser.get() != null) {
                        // Sent as the logged-in user from elsewhere (runAs): it shows up here too.
                        events.add(receivedEvent(msg, group, false));
                    }
                }
            }
        } catch (IMException e) {
            if (callback != null) {
                callback.onError(e.code, e.getMessage());
            }
            return null;
        }
        Consumer<V2TIMMessage> backend = groupMessageCallback;
        if (groupID != null && backend != null) {
            backend.accept(msg);
        }
        for (Runnable event : events) {
            onMain(event);
        }
        if (callback != null) {
            callback.onSuccess(msg);
        }
        return msg.msgID;
    }

    private Runnable receivedEvent(V2TIMMessage msg, Group group, boolean received) {
        return () -> {
            for (V2TIMAdvancedMsgListener l : advancedMsgListeners) {
                l.onRecvNewMessage(msg);
            }
            if (!received) {
                return;
            }
            boolean custom = msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
            for (V2TIMSimpleMsgListener l : simpleMsgListeners) {
                if (group == null) {
                    V2TIMUserInfo sender = userInfo(msg.sender);
                    if (custom) {
                        l.onRecvC2CCustomMessage(msg.msgID, sender, msg.customElem.data);
                    } else {
                        l.onRecvC2CTextMessage(msg.msgID, sender, msg.textElem.text);
                    }
                } else {
                    V2TIMGroupMemberInfo sender = memberInfo(msg.sender, new V2TIMGroupMemberInfo());
                    if (custom) {
                        l.onRecvGroupCustomMessage(msg.msgID, group.id, sender, msg.customElem.data);
                    } else {
                        l.onRecvGroupTextMessage(msg.msgID, group.id, sender, msg.textElem.text);
                    }
                }
            }
        };
    }

    Runnable totalUnreadEvent(long total) {
        return () -> {
            for (V2TIMConversationListener l : conversationListeners) {
                l.onTotalUnreadMessageCountChanged(total);
            }
        };
    }

    void fireGroupEvent(String groupID, String subject, int kind) {
        // kind: 0 entered, 1 left, 2 dismissed; reported to the logged-in user when another user
        // caused it.
        V2TIMGroupMemberInfo info;
        synchronized (lock) {
            if (loginUser == null || loginUser.equals(actor())) {
                return;
            }
            info = memberInfo(subject, new V2TIMGroupMemberInfo());
        }
        onMain(() -> {
            for (V2TIMGroupListener l : groupListeners) {
                if (kind == 0) {
                    List<V2TIMGroupMemberInfo> list = new ArrayList<>();
                    list.add(info);
                    l.onMemberEnter(groupID, list);
                } else if (kind == 1) {
                    l.onMemberLeave(groupID, info);
                } else {
                    l.onGroupDismissed(groupID, info);
                }
            }
        });
    }

    // ---------------------------------------------------------------- groups

    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        String id;
        String owner;
        try {
            synchronized (lock) {
                owner = checkedActor();
                id = isEmpty(groupID) ? "@group" + (++lastGroupNumber) : groupID;
                Group existing = groups.get(id);
                if (existing != null) {
                    throw owner.equals(existing.owner)
                            ? new IMException(ERR_SVR_GROUP_GROUPID_IN_USED_BY_SELF, "group already created by you: " + id)
                            : new IMException(ERR_SVR_GROUP_GROUPID_IN_USED, "group ID in use: " + id);
                }
                Group g = new Group();
                g.id = id;
                g.type = groupType;
                g.name = groupName;
                g.owner = owner;
                g.members.add(owner);
                groups.put(id, g);
            }
        } catch (IMException e) {
            fail(callback, e);
            return;
        }
        tellBackend("create", id, owner);
        if (callback != null) {
            callback.onSuccess(id);
        }
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        changeGroup(groupID, 0, callback, (user, g) -> {
            if (!g.members.add(user)) {
                throw new IMException(ERR_SVR_GROUP_ALLREADY_MEMBER, "already a member of " + groupID);
            }
        });
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        changeGroup(groupID, 1, callback, (user, g) -> {
            if (user.equals(g.owner)) {
                throw new IMException(ERR_SVR_GROUP_PERMISSION_DENY, "the owner dismisses the group instead");
            }
            if (!g.members.remove(user)) {
                throw new IMException(ERR_SVR_GROUP_NOT_MEMBER, "not a member of " + groupID);
            }
        });
    }

    public void dismissGroup(String groupID, V2TIMCallback callback) {
        changeGroup(groupID, 2, callback, (user, g) -> {
            if (!user.equals(g.owner)) {
                throw new IMException(ERR_SVR_GROUP_PERMISSION_DENY, "only the owner dismisses " + groupID);
            }
            groups.remove(groupID);
        });
    }

    private interface GroupChange {
        void apply(String user, Group g) throws IMException;
    }

    /**
     * Applies a change to the group by the acting user; a logged-in member hears of it as event kind
     * (see fireGroupEvent), then the callback succeeds, or fails with the change's error.
     */
    private void changeGroup(String groupID, int kind, V2TIMCallback callback, GroupChange change) {
        String user;
        String actor;
        try {
            synchronized (lock) {
                user = actor = checkedActor();
                Group g = group(groupID);
                change.apply(user, g);
                if (!g.members.contains(loginUser)) {
                    user = null;
                }
            }
        } catch (IMException e) {
            fail(callback, e);
            return;
        }
        if (kind == 2) {
            tellBackend("dismiss", groupID, actor);
        }
        if (user != null) {
            fireGroupEvent(groupID, user, kind);
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void tellBackend(String event, String groupID, String userID) {
        GroupCallback backend = groupCallback;
        if (backend != null) {
            backend.after(event, groupID, userID);
        }
    }

    // ---------------------------------------------------------------- helpers for the managers

    /** The user the calls are made by: the one of runAs, else the logged-in user. */
    String actor() {
        String acting = actingUser.get();
        return acting != null ? acting : loginUser;
    }

    /**
     * The acting user; fails when nobody is logged in, or when this device's SDK is not initialised
     * (calls through runAs are made elsewhere: they don't need it).
     */
    String checkedActor() throws IMException {
        if (!initialized && actingUser.get() == null) {
            throw new IMException(ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
        }
        String user = actor();
        if (user == null) {
            throw new IMException(ERR_SDK_NOT_LOGGED_IN, "not logged in");
        }
        return user;
    }

    boolean isInitialized() {
        return initialized;
    }

    Group group(String groupID) throws IMException {
        Group g = groupID == null ? null : groups.get(groupID);
        if (g == null) {
            throw new IMException(ERR_SVR_GROUP_NOT_FOUND, "group not found: " + groupID);
        }
        return g;
    }

    static String conversationID(V2TIMMessage msg, String owner) {
        if (msg.groupID != null) {
            return "group_" + msg.groupID;
        }
        return "c2c_" + (owner.equals(msg.sender) ? msg.receiverUserID : msg.sender);
    }

    private Conversation conversation(String owner, V2TIMMessage msg) {
        Map<String, Conversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        String id = conversationID(msg, owner);
        Conversation c = map.get(id);
        if (c == null) {
            c = new Conversation();
            c.type = msg.groupID != null ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
            map.put(id, c);
        }
        return c;
    }

    /** The owner's conversation with this ID, or null. */
    Conversation findConversation(String owner, String conversationID) {
        Map<String, Conversation> map = conversations.get(owner);
        return map == null ? null : map.get(conversationID);
    }

    /**
     * The owner's conversations, the one with the newest last message first, named as the owner
     * sees them: a friend by the remark the owner gave, else by the nickname, else by the user ID;
     * a group by its name, else by its ID.
     */
    List<V2TIMConversation> conversationsOf(String owner) {
        List<V2TIMConversation> list = new ArrayList<>();
        Map<String, Conversation> map = conversations.get(owner);
        if (map == null) {
            return list;
        }
        Map<String, V2TIMFriendInfo> ownFriends = friends.get(owner);
        for (Map.Entry<String, Conversation> entry : map.entrySet()) {
            Conversation c = entry.getValue();
            String id = entry.getKey().substring(entry.getKey().indexOf('_') + 1);
            V2TIMConversation item = new V2TIMConversation();
            item.type = c.type;
            item.unreadCount = (int) Math.min(Integer.MAX_VALUE, c.unread);
            item.lastMessage = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
            if (c.type == V2TIMConversation.V2TIM_GROUP) {
                Group g = groups.get(id);
                item.groupID = id;
                item.showName = g != null && !isEmpty(g.name) ? g.name : id;
            } else {
                String[] profile = profiles.get(id);
                V2TIMFriendInfo friend = ownFriends == null ? null : ownFriends.get(id);
                String nickName = profile == null ? null : profile[0];
                item.userID = id;
                item.faceUrl = profile == null ? null : profile[1];
                item.showName = friend != null && !isEmpty(friend.getFriendRemark()) ? friend.getFriendRemark()
                        : !isEmpty(nickName) ? nickName : id;
            }
            list.add(item);
        }
        list.sort((a, b) -> {
            V2TIMMessage x = a.lastMessage;
            V2TIMMessage y = b.lastMessage;
            if (x == null || y == null) {
                return x == y ? 0 : x == null ? 1 : -1;
            }
            return y.timestamp != x.timestamp ? Long.compare(y.timestamp, x.timestamp) : Long.compare(y.seq, x.seq);
        });
        return list;
    }

    /** Unread messages of the owner's conversations of one type, or of all when type is 0. */
    long totalUnread(String owner, int type) {
        long total = 0;
        Map<String, Conversation> map = conversations.get(owner);
        if (map != null) {
            for (Conversation c : map.values()) {
                if (type == 0 || c.type == type) {
                    total += c.unread;
                }
            }
        }
        return total;
    }

    V2TIMUserInfo userInfo(String userID) {
        V2TIMUserInfo info = new V2TIMUserInfo();
        fillProfile(userID, info);
        return info;
    }

    <T extends V2TIMGroupMemberInfo> T memberInfo(String userID, T info) {
        info.userID = userID;
        synchronized (lock) {
            String[] profile = profiles.get(userID);
            if (profile != null) {
                info.nickName = profile[0];
                info.faceUrl = profile[1];
            }
        }
        return info;
    }

    void fillProfile(String userID, V2TIMUserInfo info) {
        info.userID = userID;
        synchronized (lock) {
            String[] profile = profiles.get(userID);
            if (profile != null) {
                info.nickName = profile[0];
                info.faceUrl = profile[1];
                if (info instanceof V2TIMUserFullInfo) {
                    ((V2TIMUserFullInfo) info).selfSignature = profile[2];
                }
            }
        }
    }

    /**
     * Runs the logged-in user's listeners on the main thread: at once when on it, as the logged-in
     * user even inside runAs (what they call is theirs), else posted.
     */
    static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            String acting = INSTANCE.actingUser.get();
            INSTANCE.actingUser.remove();
            try {
                r.run();
            } finally {
                if (acting != null) {
                    INSTANCE.actingUser.set(acting);
                }
            }
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        Log.i(TAG, "error " + code + ": " + desc);
        if (callback != null) {
            callback.onError(code, desc);
        }
    }

    static void fail(V2TIMCallback callback, IMException e) {
        fail(callback, e.code, e.getMessage());
    }

    static void fail(V2TIMValueCallback<?> callback, IMException e) {
        Log.i(TAG, "error " + e.code + ": " + e.getMessage());
        if (callback != null) {
            callback.onError(e.code, e.getMessage());
        }
    }
}
