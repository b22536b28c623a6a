/*
 * Reads and changes V2TIMManager's in-memory groups under its lock and calls back at once on the
 * calling thread; member changes reach group listeners through fireGroupEvent only when the
 * logged-in user is in the group.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK (not served): group lists and members, kept by
 * {@link V2TIMManager}. Live rooms (AVChatRoom) are left out of the joined-group list and take no
 * invitations.
 */
public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    private final V2TIMManager im = V2TIMManager.getInstance();

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        List<V2TIMGroupInfo> list = new ArrayList<>();
        try {
            synchronized (im.lock) {
                String user = im.checkedActor();
                for (V2TIMManager.Group g : im.groups.values()) {
                    if (g.members.contains(user) && !V2TIMManager.GROUP_TYPE_AVCHATROOM.equals(g.type)) {
                        V2TIMGroupInfo info = new V2TIMGroupInfo();
                        info.groupID = g.id;
                        info.groupType = g.type;
                        info.groupName = g.name;
                        list.add(info);
                    }
                }
            }
        } catch (V2TIMManager.IMException e) {
            V2TIMManager.fail(callback, e);
            return;
        }
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    /** The given users that are members of the group; an empty list when none is. */
    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        try {
            synchronized (im.lock) {
                im.checkedActor();
                V2TIMManager.Group g = im.group(groupID);
                for (String id : memberList) {
                    if (g.members.contains(id)) {
                        list.add(im.memberInfo(id, new V2TIMGroupMemberFullInfo()));
                    }
                }
            }
        } catch (V2TIMManager.IMException e) {
            V2TIMManager.fail(callback, e);
            return;
        }
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    public void inviteUserToGroup(String groupID, List<String> userList, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        change(groupID, userList, true, callback);
    }

    public void kickGroupMember(String groupID, List<String> memberList, String reason, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        change(groupID, memberList, false, callback);
    }

    /** Any member may invite; only the owner may remove members. */
    private void change(String groupID, List<String> users, boolean add, V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        List<String> changed = new ArrayList<>();
        boolean tell;
        try {
            synchronized (im.lock) {
                String user = im.checkedActor();
                V2TIMManager.Group g = im.group(groupID);
                // Group admins cannot remove members here, unlike the SDK, where admins may kick
                // ordinary members.
                if (add ? !g.members.contains(user) || V2TIMManager.GROUP_TYPE_AVCHATROOM.equals(g.type) : !user.equals(g.owner)) {
                    throw new V2TIMManager.IMException(V2TIMManager.ERR_SVR_GROUP_PERMISSION_DENY, "not allowed in " + groupID);
                }
                tell = g.members.contains(im.loginUser);
                for (String id : users) {
                    boolean done = add ? g.members.add(id) : !id.equals(g.owner) && g.members.remove(id);
                    V2TIMGroupMemberOperationResult r = new V2TIMGroupMemberOperationResult();
                    r.memberID = id;
                    r.result = done ? V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC
                            : V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL;
                    results.add(r);
                    if (done) {
                        changed.add(id);
                    }
                }
            }
        } catch (V2TIMManager.IMException e) {
            V2TIMManager.fail(callback, e);
            return;
        }
        if (tell) {
            for (String id : changed) {
                im.fireGroupEvent(groupID, id, add ? 0 : 1);
            }
        }
        if (callback != null) {
            callback.onSuccess(results);
        }
    }
}
