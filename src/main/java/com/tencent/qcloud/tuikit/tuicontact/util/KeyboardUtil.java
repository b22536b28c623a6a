/*
 * Each method looks up the InputMethodManager from the given context and does nothing if it is
 * missing.
 */
package com.tencent.qcloud.tuikit.tuicontact.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows or hides the soft keyboard for an input field.
 */
public class KeyboardUtil {
    public static void showKeyboard(Context context, EditText editText) {
        // Focus comes first, because showSoftInput acts only on the view that has input focus;
        // SHOW_IMPLICIT is a hint the system may ignore.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the field's window token; if the field is not attached to a window, no keyboard
            // is hidden.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
