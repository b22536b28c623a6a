package com.org.weiyilewen.views;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that accepts only digits and letters (ID numbers).
 * The filters a caller sets apply after that one.
 */
public class NumEnglishEditText extends AppCompatEditText {
    private static final AllowedCharsFilter ALLOWED =
            new AllowedCharsFilter(AllowedCharsFilter.DIGITS + AllowedCharsFilter.ENGLISH);

    public NumEnglishEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(ALLOWED.before(filters));
    }
}
