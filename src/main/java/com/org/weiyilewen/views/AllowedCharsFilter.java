package com.org.weiyilewen.views;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Drops every typed or pasted character that is not in the given character class. The EditTexts
 * named after what they accept put it in front of the filters their callers set.
 */
final class AllowedCharsFilter implements InputFilter {
    static final String CHINESE = "\\u4E00-\\u9FA5";
    static final String ENGLISH = "a-zA-Z";
    static final String DIGITS = "0-9";

    private final Pattern allowed;

    AllowedCharsFilter(String charClass) {
        allowed = Pattern.compile("[" + charClass + "]");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (allowed.matcher(String.valueOf(c)).matches()) {
                kept.append(c);
            }
        }
        // null keeps the input as it is
        return kept.length() == end - start ? null : kept.toString();
    }

    /** This filter first, then the caller's (without an earlier copy of this one). */
    InputFilter[] before(InputFilter[] filters) {
        List<InputFilter> all = new ArrayList<>();
        all.add(this);
        if (filters != null) {
            for (InputFilter filter : filters) {
                if (filter != this) {
                    all.add(filter);
                }
            }
        }
        return all.toArray(new InputFilter[0]);
    }
}
