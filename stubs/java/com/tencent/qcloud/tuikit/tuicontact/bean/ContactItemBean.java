package com.tencent.qcloud.tuikit.tuicontact.bean;

import com.tencent.imsdk.v2.V2TIMGroupInfo;

/**
 * Stand-in for TUIKit's tuicontact (not served; the app's copy added name card and user type):
 * one row of a contact list, a user or a group.
 */
public class ContactItemBean {
    private String id;
    private String nickName;
    private String remark;
    private String nameCard;
    private String avatarUrl;
    private int userType;
    private boolean isSelect;

    /** Fills this bean from a group's profile. */
    public ContactItemBean covertTIMGroupBaseInfo(V2TIMGroupInfo group) {
        id = group.getGroupID();
        nickName = group.getGroupName();
        avatarUrl = group.getFaceUrl();
        return this;
    }

    /** The name a list shows: remark, else name card, else nickname, else ID. */
    public String getDisplayName() {
        for (String name : new String[]{remark, nameCard, nickName}) {
            if (name != null && !name.isEmpty()) {
                return name;
            }
        }
        return id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
