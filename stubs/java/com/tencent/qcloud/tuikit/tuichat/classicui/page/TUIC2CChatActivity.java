package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import com.tencent.imsdk.v2.V2TIMConversation;

/**
 * Stand-in for TUIKit's tuichat (not served): the one-to-one chat screen; extra "chatId" is the
 * peer's user ID.
 */
public class TUIC2CChatActivity extends TUIBaseChatActivity {
    @Override
    protected int getChatType() {
        return V2TIMConversation.V2TIM_C2C;
    }
}
