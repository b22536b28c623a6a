package com.org.weiyilewen.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The background of a work-station card: a left-to-right gradient through the colours the server
 * gives ("#RRGGBB" or "#AARRGGBB"). Colours it cannot read are left out; one colour fills it plain.
 */
public class GradientView extends View {

    public GradientView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(List<String> colors) {
        List<Integer> parsed = new ArrayList<>();
        if (colors != null) {
            for (String color : colors) {
                try {
                    parsed.add(Color.parseColor(color.trim()));
                } catch (RuntimeException ignored) {
                    // not a colour
                }
            }
        }
        if (parsed.isEmpty()) {
            setBackground(null);
            return;
        }
        if (parsed.size() == 1) {
            parsed.add(parsed.get(0));
        }
        int[] values = new int[parsed.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = parsed.get(i);
        }
        setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, values));
    }
}
