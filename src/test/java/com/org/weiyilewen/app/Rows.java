package com.org.weiyilewen.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Predicate;

/** Rows of a list as the user sees them. */
public class Rows {

    /**
     * Waits until a shown row of the list has this text in its view of this id, scrolling through
     * the list as the user would, and returns that row.
     */
    public static View withText(RecyclerView list, int id, String text) throws InterruptedException {
        return find(list, row -> row.findViewById(id) instanceof TextView && text.contentEquals(((TextView) row.findViewById(id)).getText()));
    }

    /** Waits until a shown row of the list shows this text, scrolling through the list as the user would, and returns that row. */
    public static View withText(RecyclerView list, String text) throws InterruptedException {
        return find(list, row -> TestViews.withText(row, text) != null);
    }

    private static View find(RecyclerView list, Predicate<View> match) throws InterruptedException {
        View[] found = new View[1];
        int[] next = {0};
        TestApp.runUntil(() -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                if (match.test(list.getChildAt(i))) found[0] = list.getChildAt(i);
            }
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (found[0] == null && count > 0) list.scrollToPosition(next[0]++ % count);
            return found[0] != null;
        });
        return found[0];
    }
}
