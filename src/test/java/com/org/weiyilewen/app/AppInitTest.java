package com.org.weiyilewen.app;

import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App.init, which the privacy dialog of the first launch runs, sets up every SDK (the served ones and
 * the stand-ins of stubs/) and only then marks the app "inited".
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
}
