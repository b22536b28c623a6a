package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

/**
 * Stand-in for TUIKit's tuicore (not served): told when the user taps an extension's item, with
 * the place's parameters (the screen under TUIConstants.CONTEXT, and the chat, group or user).
 */
public abstract class TUIExtensionEventListener {
    public abstract void onClicked(Map<String, Object> param);
}
