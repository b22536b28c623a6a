package com.org.weiyilewen.views;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that accepts only digits, letters and Chinese characters.
 * The filters a caller sets apply after that one.
 */
public class NumEnglishChineseEditText extends AppCompatEditText {
    private static final AllowedCharsFilter ALLOWED =
            new AllowedCharsFilter(AllowedCharsFilter.DIGITS + AllowedCharsFilter.ENGLISH + AllowedCharsFilter.CHINESE);

    public NumEnglishChineseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(ALLOWED.before(filters));
    }
}
