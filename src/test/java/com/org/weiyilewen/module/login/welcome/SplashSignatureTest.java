package com.org.weiyilewen.module.login.welcome;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The signature check stays in force: the package under test is not signed with the release
 * certificate SplashActivity expects, so the splash screen exits the app.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashSignatureTest {
    private Integer exitStatus;

    @After
    public void restore() {
        System.setSecurityManager(null);
    }

    @Test
    public void foreignSignatureExitsTheApp() {
        // App.appExit ends with System.exit; the test keeps the JVM and records the request.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus = status;
                throw new SecurityException("exit " + status);
            }
        });
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(Integer.valueOf(0), exitStatus);
        assertTrue(splash.isFinishing());
    }
}
