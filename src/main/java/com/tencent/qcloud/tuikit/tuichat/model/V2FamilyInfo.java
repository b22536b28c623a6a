package com.tencent.qcloud.tuikit.tuichat.model;

/**
 * A member of a patient's family group, the element type of the records sheet's family list. The
 * sheet never fills that list, so nothing of a member is read.
 */
public class V2FamilyInfo {
}
