/*
 * Callbacks for a chosen quick-input text and for the back action.
 */
package com.tencent.qcloud.tuikit.tuichat.component.quickInput;

public interface OnQuickInputListner {
    void onItemClicked(String content);

    void onBackClicked();
}
