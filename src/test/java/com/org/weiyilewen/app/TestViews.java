package com.org.weiyilewen.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.util.ReflectionHelpers;

import java.util.List;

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

    /** The view of the activity's first fragment of this type (a pager's page or tab). */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * The view of this id in the window (an activity, dialog or popup) shown last that has one
     * (looked for child by child: a popup's root does not look into its content).
     */
    public static View onScreen(int id) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), id);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the list that shows this text, once it shows. */
    public static View row(RecyclerView rows, String text) {
        try {
            TestApp.runUntil(() -> withText(rows, text) != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        View view = withText(rows, text);
        while (view.getParent() != rows) view = (View) view.getParent();
        return view;
    }
}
