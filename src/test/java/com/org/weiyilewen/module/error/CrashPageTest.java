/*
 * One test runs an uncaught exception on a new thread through the app's crash handler. A security
 * manager turns the handler's System.exit into a recorded status plus a thrown exception, so the
 * JVM keeps running. The test then reads the started crash-page intent and the log file named in
 * its url extra. Last, it builds the crash page from that intent and taps its message, which
 * should start the splash screen and finish the page.
 */
package com.org.weiyilewen.module.error;

import android.app.Application;
import android.content.Intent;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.login.welcome.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A crash is written to a log and opens the crash page, whose message leads back to the splash
 * screen; the crashed process ends.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashPageTest {
    /**
     * The crashing thread writes this field and the main thread polls it, so volatile makes the
     * write visible to the poll.
     */
    private volatile Integer exitStatus;

    @After
    public void restore() {
        // This removes the manager so exits and permission checks in later tests behave normally.
        System.setSecurityManager(null);
    }

    @Test
    public void aCrashOpensTheCrashPageThatLeadsBackToTheSplash() throws Exception {
        // The handler ends with System.exit; the test keeps the JVM and records the request.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status is stored before the throw, because the throw ends the handler and
                // the waiting loop only sees what was stored.
                exitStatus = status;
                throw new SecurityException("exit " + status);
            }
        });
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash for the crash page");
        });
        // The thread's own handler is set to the app's crash handler, so this exception reaches it
        // without replacing the process-wide default.
        crashing.setUncaughtExceptionHandler(TestApp.crashHandler);
        crashing.start();
        TestApp.runUntil(() -> exitStatus != null);
        // A status of 1 shows the handler reached its exit after doing its other work.
        assertEquals(Integer.valueOf(1), exitStatus);

        Application app = RuntimeEnvironment.getApplication();
        Intent crash = shadowOf(app).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), crash.getComponent().getClassName());
        // The url extra carries the log's file path, not a web address.
        String log = new String(Files.readAllBytes(Paths.get(crash.getStringExtra("url"))), StandardCharsets.UTF_8);
        assertTrue(log.contains("crash for the crash page"));

        ErrorActivity page = Robolectric.buildActivity(ErrorActivity.class, crash).setup().get();
        tap(page.findViewById(R.id.error));
        assertEquals(SplashActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
