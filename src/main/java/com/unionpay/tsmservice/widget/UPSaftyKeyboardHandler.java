/*
 * Routes Android handler messages to the keyboard's listeners by code. Code 0 reports show. Code 1
 * reports hide and then runs a keyboard helper. Code 2 stores the editor index from arg1 and
 * reports it. Unknown codes return false, so the Handler falls back to its own handling.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboardHandler implements Handler.Callback {
    final UPSaftyKeyboard keyboard;

    UPSaftyKeyboardHandler(UPSaftyKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (this.keyboard.onShowListener != null) {
                    this.keyboard.onShowListener.onShow();
                }
                return true;
            case 1:
                if (this.keyboard.onHideListener != null) {
                    this.keyboard.onHideListener.onHide();
                }
                UPSaftyKeyboard.access$10100(this.keyboard);
                return true;
            case 2:
                if (this.keyboard.onEditorChangeListener != null) {
                    UPSaftyKeyboard owner = this.keyboard;
                    int i = msg.arg1;
                    // The index is stored only when an editor-change listener is set; otherwise
                    // arg1 is not used.
                    owner.currentEditor = i;
                    this.keyboard.onEditorChangeListener.onEditorChanged(i);
                }
                return true;
            default:
                return false;
        }
    }
}
