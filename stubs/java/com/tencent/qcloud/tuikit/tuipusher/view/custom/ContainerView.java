package com.tencent.qcloud.tuikit.tuipusher.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for TUIKit's tuipusher (not served): the area over the anchor's camera preview for the
 * widgets of the room's group. The widgets themselves are not part of this build; it keeps the
 * group.
 */
public class ContainerView extends FrameLayout {
    private String groupId;

    public ContainerView(Context context) {
        this(context, null);
    }

    public ContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
