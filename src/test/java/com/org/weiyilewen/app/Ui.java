package com.org.weiyilewen.app;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

/** What the user does on a screen. */
public final class Ui {
    private Ui() {
    }

    /**
     * Taps the view as a user would, after what the last tap queued has run (ButterKnife takes one
     * tap a frame, and re-enables taps on the main looper). A user can tap only a view that is shown,
     * enabled and has a width and a height on the screen, as its containers have: any other view
     * fails the test. A view that takes no tap of its own in a row of a list (a ListView, a picker's
     * wheel) taps that row, as the list takes a finger's tap.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        if (view == null) throw new AssertionError("nothing to tap");
        if (!view.isShown()) throw new AssertionError(name(view) + " is not shown" + hiddenBy(view));
        if (!view.isEnabled()) throw new AssertionError(name(view) + " is not enabled");
        touchable(view);
        for (View row = view; !row.isClickable() && row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        view.performClick();
    }

    /** Drags a finger up across the view, from near its bottom to near its top (a list pulled up at its end). */
    public static void dragUp(View view) {
        drag(view, 0.9f, 0.1f, 0);
    }

    /**
     * Scrolls the list (a ListView, a picker's wheel) with the finger, slowly, until the row at this
     * position shows whole, and taps it.
     */
    public static void tapRow(AbsListView list, int position) {
        for (int drags = 0; drags < 100; drags++) {
            shadowOf(Looper.getMainLooper()).idle();
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            if (row != null && row.getTop() >= 0 && row.getBottom() <= list.getHeight()) {
                tap(row);
                return;
            }
            boolean below = position >= list.getFirstVisiblePosition() + list.getChildCount() / 2;
            drag(list, below ? 0.7f : 0.3f, below ? 0.3f : 0.7f, 300);
        }
        throw new AssertionError("the list does not scroll to row " + position);
    }

    /** Drags a finger across the view from one height to another (fractions of its height); held still for so many ms before it lifts. */
    private static void drag(View view, float fromFraction, float toFraction, long hold) {
        shadowOf(Looper.getMainLooper()).idle();
        long start = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = view.getHeight() * fromFraction;
        float to = view.getHeight() * toFraction;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 160 + hold, MotionEvent.ACTION_MOVE, x, to, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 176 + hold, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails unless the view and each of its containers have a width and a height, as a finger can't touch a view without them. */
    static void touchable(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.getWidth() == 0 || at.getHeight() == 0) {
                throw new AssertionError(name(view) + " has no size on the screen (" + (at == view ? "" : "in " + name(at) + ", ")
                        + at.getWidth() + "x" + at.getHeight() + ")");
            }
        }
    }

    /** Where the view's way to the screen ends: a hidden container, or no window. */
    private static String hiddenBy(View view) {
        for (View at = view; ; at = (View) at.getParent()) {
            if (at.getVisibility() != View.VISIBLE) return at == view ? "" : " (in hidden " + name(at) + ")";
            if (!(at.getParent() instanceof View)) return at.getParent() == null ? " (not on a screen)" : "";
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view instanceof TextView ? "\"" + ((TextView) view).getText() + "\"" : view.toString();
        }
    }
}
