package com.org.weiyilewen.module.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import static org.robolectric.Shadows.shadowOf;

/** The mine tab of a started MainActivity (a later launch), as the user reaches it. */
public class MineTab {
    public final ActivityController<MainActivity> app;
    public final MainActivity main;
    public final View view;

    public MineTab() {
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        Ui.tap(main.findViewById(R.id.ll_tab_mine));
        shadowOf(Looper.getMainLooper()).idle();
        view = main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
    }

    /** Taps a row of the tab and returns the screen it starts, once one is started. */
    public Intent tap(int id) throws InterruptedException {
        Ui.tap(view.findViewById(id));
        Intent[] started = new Intent[1];
        TestApp.runUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        return started[0];
    }
}
