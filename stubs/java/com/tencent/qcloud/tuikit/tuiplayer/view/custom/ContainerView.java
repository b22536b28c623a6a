package com.tencent.qcloud.tuikit.tuiplayer.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for TUIKit's tuiplayer (not served): the area over a live player for the widgets of
 * the room's group. The widgets themselves are not part of this build; it keeps the group and
 * whether the co-host link entry shows.
 */
public class ContainerView extends FrameLayout {
    private String groupId;
    private boolean linkVisible = true;

    public ContainerView(Context context) {
        this(context, null);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLinkVisible(boolean visible) {
        linkVisible = visible;
    }
}
