package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): a group member as returned by
 * V2TIMGroupManager.getGroupMembersInfo.
 */
public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
}
