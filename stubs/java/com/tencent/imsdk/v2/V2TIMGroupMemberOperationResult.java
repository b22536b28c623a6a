package com.tencent.imsdk.v2;

/**
 * Stand-in for the Tencent IM SDK (not served): the outcome of inviting or removing one member.
 */
public class V2TIMGroupMemberOperationResult {
    public static final int OPERATION_RESULT_FAIL = 0;
    public static final int OPERATION_RESULT_SUCC = 1;

    String memberID;
    int result;

    public String getMemberID() {
        return memberID;
    }

    public int getResult() {
        return result;
    }
}
