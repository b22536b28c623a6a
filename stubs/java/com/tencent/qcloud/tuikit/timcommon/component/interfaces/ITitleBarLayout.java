package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

/**
 * Stand-in for TUIKit's timcommon (not served): where a title goes in a title bar.
 */
public interface ITitleBarLayout {
    enum Position {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setTitle(String title, Position position);
}
