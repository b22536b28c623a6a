package com.org.weiyilewen.module.debug;

import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The debug screen (the main screen's debug button, in a debug build): its server switch logs the
 * user out and shows the server chosen; with the setting weiyilewen.server every choice stays on
 * this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    @Test
    public void switchingTheServerLogsOutOnThisMachine() throws Exception {
        String token = TestApp.login("13900000061");
        // A debug build (debuggable) shows the debug button over the main screen; a release build hides it.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        tap(Chats.start().findViewById(R.id.debugBtn));
        DebugActivity debug = Chats.next(DebugActivity.class);
        TextView current = debug.findViewById(R.id.tv_current);
        assertEquals("当前服务器：生产", current.getText().toString());

        tap(debug.findViewById(R.id.tv_1));
        assertEquals(1, GlobalConstants.CURRENT_SERVER);
        assertEquals("当前服务器：张三", current.getText().toString());
        TestApp.runUntil(debug::isFinishing);
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
        assertEquals("Bearer " + token, TestApp.server().lastRequest(GlobalConstants.LOGIN_REMOVE).getHeader("Authorization"));
        assertTrue(GlobalConstants.LOGIN_REMOVE.startsWith(TestApp.server().url()));
    }
}
