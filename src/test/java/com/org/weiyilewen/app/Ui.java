package com.org.weiyilewen.app;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import static org.robolectric.Shadows.shadowOf;

/** What the user does and sees on a screen: a tap, a laid-out list row, the text of a view. */
public final class Ui {
    private Ui() {
    }

    /**
     * Taps the view as a user would, after what the last tap queued has run (ButterKnife takes one
     * tap a frame, and re-enables taps on the main looper).
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** The row at this position of the list with this id under root, or null until it is laid out. */
    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The laid-out row of the list with this id under root whose view textId shows text, or null. */
    public static View rowWith(View root, int listId, int textId, String text) {
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(textId);
            if (shown != null && text.contentEquals(shown.getText())) return list.getChildAt(i);
        }
        return null;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
