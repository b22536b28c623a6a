package com.org.weiyilewen.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn test -Dtest=FirstScreenRun), not a test: its name keeps it out of
 * the test run. As Robolectric hosts the app, TestApp starts the server stand-in and App, then
 * MainActivity opens as on a launch after the privacy dialog was confirmed (Splash, whose signature
 * check refuses this build, is left out). After the first requests have come back it prints the text
 * the screen shows, view by view.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstScreenRun {

    @Test
    public void start() throws InterruptedException {
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long end = System.currentTimeMillis() + 3000;
        TestApp.runUntil(() -> System.currentTimeMillis() > end);

        StringBuilder out = new StringBuilder("\n==== first screen (server stand-in " + TestApp.server().url() + ") ====\n");
        print(main.getWindow().getDecorView(), out);
        System.out.println(out.append("==== end ====\n"));
    }

    /** The view's id, or for a word without one the id of the control it sits in (ll_search: 搜索). */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId()) + ": ";
        } catch (RuntimeException noName) {
            return view.getParent() instanceof View && view.getId() == View.NO_ID ? name((View) view.getParent()) : "";
        }
    }

    private static void print(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append("  ").append(name(view)).append(shown).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out);
            }
        }
    }
}
