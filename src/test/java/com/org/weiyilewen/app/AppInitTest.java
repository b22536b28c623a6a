package com.org.weiyilewen.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App.init, which the privacy dialog of the first launch runs, sets up every SDK (the served ones and
 * the stand-ins of stubs/) and only then marks the app "inited". Its screen callbacks start the main
 * screen again over a screen Android recreates from its saved state, once, but not over a screen that
 * only turns.
 */
@RunWith(RobolectricTestRunner.class)
public class AppInitTest {

    @Test
    public void initCompletesAndMarksTheAppInited() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertFalse(SPUtils.getInstance().getBoolean("inited"));

        app.init();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SPUtils.getInstance().getBoolean("inited"));
        assertNotNull(App.mWxApi);
    }

    @Test
    public void aTurnedScreenStaysWithoutANewMainScreen() throws Exception {
        ActivityController<InputPhoneActivity> login = loginScreen();

        login.recreate(); // the screen turns
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aScreenRecreatedFromItsSavedStateStartsTheMainScreenOnce() throws Exception {
        ActivityController<InputPhoneActivity> login = loginScreen();
        Intent opened = login.getIntent();
        Bundle state = new Bundle();
        login.pause().stop().saveInstanceState(state).destroy(); // the user left it, and Android ended it

        Robolectric.buildActivity(InputPhoneActivity.class, opened).setup(state); // the user comes back to it
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The login screen, which the main screen's workstation tab opens for a user not logged in. */
    private static ActivityController<InputPhoneActivity> loginScreen() throws InterruptedException {
        MainActivity main = Chats.start();
        Ui.tap(main.findViewById(R.id.ll_tab_workstation));
        ActivityController<InputPhoneActivity> login = Robolectric.buildActivity(InputPhoneActivity.class, TestApp.nextStarted()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return login;
    }
}
