package com.org.weiyilewen.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Rows of a list as the user sees them. */
public class Rows {

    /**
     * Waits until a shown row of the list has this text in its view of this id, scrolling through
     * the list as the user would, and returns that row.
     */
    public static View withText(RecyclerView list, int id, String text) throws InterruptedException {
        View[] found = new View[1];
        int[] next = {0};
        TestApp.runUntil(() -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                TextView view = list.getChildAt(i).findViewById(id);
                if (view != null && text.contentEquals(view.getText())) found[0] = list.getChildAt(i);
            }
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (found[0] == null && count > 0) list.scrollToPosition(next[0]++ % count);
            return found[0] != null;
        });
        return found[0];
    }
}
