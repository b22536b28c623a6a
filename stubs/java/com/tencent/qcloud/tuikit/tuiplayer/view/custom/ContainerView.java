package com.tencent.qcloud.tuikit.tuiplayer.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tuikit.timcommon.component.LiveChatLayout;

/**
 * Stand-in for TUIKit's tuiplayer (not served): the area over a live player for the widgets of
 * the room's group. Given the group, it shows the room's chat (its messages and a box that sends a
 * comment, see LiveChatLayout); it keeps whether the co-host link entry shows, which it has not.
 */
public class ContainerView extends LiveChatLayout {
    private boolean linkVisible = true;

    public ContainerView(Context context) {
        this(context, null);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLinkVisible(boolean visible) {
        linkVisible = visible;
    }
}
