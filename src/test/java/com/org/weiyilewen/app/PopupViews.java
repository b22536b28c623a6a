package com.org.weiyilewen.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

/**
 * The views of the popup windows now shown (the BasePopupWindow confirmations are windows of
 * their own, and their decor hides its content from findViewById, so this walks the trees).
 */
public final class PopupViews {
    private PopupViews() {
    }

    public static View find(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View found = find(windows.getRootView(name), id);
            if (found != null) return found;
        }
        throw new AssertionError("no window shows this view");
    }

    private static View find(View view, int id) {
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
