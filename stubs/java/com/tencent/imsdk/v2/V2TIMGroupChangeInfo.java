package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): one changed group profile field, the element type
 * of V2TIMGroupListener.onGroupInfoChanged. The in-memory IM never changes a group profile, so it
 * holds nothing.
 */
public class V2TIMGroupChangeInfo {
}
