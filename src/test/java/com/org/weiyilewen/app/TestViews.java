package com.org.weiyilewen.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Finds what the user sees by its text. */
public class TestViews {
    /** The view under root that shows this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the list that shows this text, once it shows. */
    public static View row(RecyclerView rows, String text) throws InterruptedException {
        TestApp.runUntil(() -> withText(rows, text) != null);
        View view = withText(rows, text);
        while (view.getParent() != rows) view = (View) view.getParent();
        return view;
    }
}
