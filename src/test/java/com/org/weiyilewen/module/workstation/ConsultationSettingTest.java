/*
 * Drives the consultation-setting screen against the test server: the stored settings are seeded,
 * the screen is opened from the workstation card, the first switch in lcv_info is tapped and the
 * settings saved, then the save request's Authorization header and treatStatus are checked. The
 * screen is then opened a second time through the same card, so its switch is read back from what
 * the server now returns rather than from the first screen's state.
 */
package com.org.weiyilewen.module.workstation;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Consultation hours, from the workstation's card: the doctor turns consultations on and
 * saves; the settings reach the server with the login's token, and the screen opened again shows
 * what the server stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationSettingTest {

    @Test
    public void savedSettingsComeBackOnTheScreen() throws Exception {
        String token = TestApp.login("13800000001");
        // One day with a single disabled morning slot and no afternoon slots, reused for all seven
        // weekdays so the screen gets a full week.
        String day = "{\"am\":[{\"start\":\"08:00\",\"end\":\"09:00\",\"enabled\":false}],\"pm\":[]}";
        // treatStatus starts at 0, so the one tap on the switch is expected to send 1.
        TestApp.server().seed(GlobalConstants.GET_CONSULATION_SETTING_INFO, "{\"userId\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"treatStatus\":0,\"settings\":{\"monday\":" + day + ",\"tuesday\":" + day + ",\"wednesday\":" + day
                + ",\"thursday\":" + day + ",\"friday\":" + day + ",\"saturday\":" + day + ",\"sunday\":" + day + "}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView cards = WorkstationTilesTest.workstation(main, "{\"funKey\":\"consultation_setting\",\"title\":\"问诊设置\"}");

        ConsultationSettingActivity settings = open(main, cards);
        // The first child of lcv_info is taken as the consultation on/off switch.
        CompoundButton consulting = (CompoundButton) ((ViewGroup) settings.findViewById(R.id.lcv_info)).getChildAt(0);
        // Waits for the 星期一 row so the tap lands on a screen that has already loaded the seeded
        // settings.
        TestApp.runUntil(() -> ShownText.find(settings.getWindow().getDecorView(), "星期一") != null);
        tap(consulting);
        tap(settings.findViewById(R.id.tv_save));
        TestApp.runUntil(settings::isFinishing);
        // The header must hold exactly the token the login returned, after "Bearer ".
        assertEquals("Bearer " + token, TestApp.server().lastRequest(GlobalConstants.SAVE_CONSULATION_SETTING_INFO).getHeader("Authorization"));
        assertEquals(1, JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SAVE_CONSULATION_SETTING_INFO)
                .getBody().readUtf8()).getIntValue("treatStatus"));

        // Lets a second of main-looper time pass before the card is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ConsultationSettingActivity again = open(main, cards);
        CompoundButton shown = (CompoundButton) ((ViewGroup) again.findViewById(R.id.lcv_info)).getChildAt(0);
        // Passes only once the reopened screen shows the switch on, matching the treatStatus 1
        // that the save sent.
        TestApp.runUntil(shown::isChecked);
    }

    /**
     * Needs the workstation tab already showing; taps the 问诊设置 row and builds the activity from
     * the intent that tap started.
     */
    private static ConsultationSettingActivity open(MainActivity main, RecyclerView cards) throws InterruptedException {
        tap(ShownText.row(cards, "问诊设置"));
        return Robolectric.buildActivity(ConsultationSettingActivity.class, TestApp.nextStarted()).setup().get();
    }
}
