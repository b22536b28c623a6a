package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import com.tencent.imsdk.v2.V2TIMConversation;

/**
 * Stand-in for TUIKit's tuichat (not served): the group chat screen; extra "chatId" is the group
 * ID.
 */
public class TUIGroupChatActivity extends TUIBaseChatActivity {
    @Override
    protected int getChatType() {
        return V2TIMConversation.V2TIM_GROUP;
    }
}
