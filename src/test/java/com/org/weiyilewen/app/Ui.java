package com.org.weiyilewen.app;

import android.os.Looper;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/** What the user does on a screen. */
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
}
