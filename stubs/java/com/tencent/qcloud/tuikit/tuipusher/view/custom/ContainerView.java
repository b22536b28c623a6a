package com.tencent.qcloud.tuikit.tuipusher.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qcloud.tuikit.timcommon.component.LiveChatLayout;

/**
 * Stand-in for TUIKit's tuipusher (not served): the area over the anchor's camera preview for the
 * widgets of the room's group. Given the group, it shows the room's chat (its messages and a box
 * that sends a comment, see LiveChatLayout).
 */
public class ContainerView extends LiveChatLayout {
    public ContainerView(Context context) {
        this(context, null);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
