package com.org.weiyilewen.app;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import static org.robolectric.Shadows.shadowOf;

/** Finds what a screen shows: looks for a text among the views the screen laid out. */
public final class ShownText {
    private ShownText() {
    }

    /** The first visible TextView under root whose text is exactly this, once what is queued has run; null if none. */
    public static TextView find(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        return search(root, text);
    }

    /** The list row (a RecyclerView's child) that shows this text; null if none. */
    public static View row(View root, String text) {
        View view = find(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    private static TextView search(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
