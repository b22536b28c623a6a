/*
 * Input filter that drops a typed input consisting of exactly one space; null keeps any other
 * input unchanged.
 */
package com.org.weiyilewen.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceFilter implements InputFilter{

    @Override
    public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
        if (source.toString().equals(" ")) {
            return "";
        }
        return null;
    }
}
