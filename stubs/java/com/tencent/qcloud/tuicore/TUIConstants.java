package com.tencent.qcloud.tuicore;

/**
 * Stand-in for TUIKit's tuicore (not served): the places the TUIKit screens offer an app for its
 * items (TUICore.registerExtension), and the names of the parameters each place hands on.
 */
public final class TUIConstants {
    /** The screen that shows the place (an Activity). */
    public static final String CONTEXT = "context";

    private TUIConstants() {
    }

    public static final class TUIChat {
        /** The chat input's "more" panel; with CHAT_ID, CHAT_NAME and CHAT_TYPE. */
        public static final String EXTENSION_INPUT_MORE = "TUIChat.inputMore";
        public static final String CHAT_ID = "chatId";
        public static final String CHAT_NAME = "chatName";
        /** V2TIMConversation.V2TIM_C2C or V2TIM_GROUP. */
        public static final String CHAT_TYPE = "chatType";
    }

    public static final class TUIContact {
        /** The entries above the contact list, where new friends are found; no parameter. */
        public static final String EXTENSION_CONTACT_ENTRY = "TUIContact.contactEntry";
        /** The items of a user's profile (a one-to-one chat's info page); with USER_ID. */
        public static final String EXTENSION_FRIEND_PROFILE = "TUIContact.friendProfile";
        public static final String USER_ID = "userId";
    }

    public static final class TUIGroup {
        /** The items of a group's info page (a group chat's info page); with GROUP_ID and GROUP_NAME. */
        public static final String EXTENSION_GROUP_INFO = "TUIGroup.groupInfo";
        public static final String GROUP_ID = "groupId";
        public static final String GROUP_NAME = "groupName";
    }
}
