package com.org.weiyilewen.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterUtils {

    public InputFilter getInputFilter(){

       return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String regEx = "[0-9a-zA-Z\\u4e00-\\u9fa5]+";//只能输入中文，数字，英文
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(source.toString());
                // One bad character rejects the whole inserted chunk.
                // Deletions still pass: their source is empty.
                if (!m.matches()) return "";
                return null;
            }
        };
    }

}
