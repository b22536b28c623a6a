/*
 * Returns a view over the password rather than a copy, so the masked text always has the source's
 * length. Each character, each slice and the string form come out as '*'.
 */
package com.org.weiyilewen.views;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * Shows each character of a password as '*' instead of the platform's dot.
 */
public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new AsteriskCharSequence(source);
    }

    private static class AsteriskCharSequence implements CharSequence {
        private final CharSequence source;

        AsteriskCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            // The index is not checked against the length: any index yields '*'.
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Slices stay masked, so a caller taking part of the text still sees no characters.
            return new AsteriskCharSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            // Builds a string of asterisks of the same length, so the string form also shows only
            // '*'.
            char[] chars = new char[length()];
            java.util.Arrays.fill(chars, '*');
            return new String(chars);
        }
    }
}
