/*
 * Input filter that drops a typed single space; returning null keeps any other input, so pasted
 * text that contains spaces still passes.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.toString().equals(" ")) return "";
        return null;
    }
}
