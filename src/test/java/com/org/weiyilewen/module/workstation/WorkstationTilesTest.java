package com.org.weiyilewen.module.workstation;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.ma.ma.MaActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.patient.PatientActivity;
import com.org.weiyilewen.utils.finapp.FinAppIdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workstation tab shows the function cards the server lists for the account; tapping one asks
 * the server whether the account may use it and then opens its screen (MA管理 the MA list under that
 * title, the MDT card the MDT applet with the session). A locked card, or one the server refuses,
 * opens nothing and says why. A liveness check that has run out shows the notice.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkstationTilesTest {
    private MainActivity main;

    @Test
    public void aListedCardOpensItsScreen() throws Exception {
        View blocks = cards("13900000062", "{\"funKey\":\"patient_manage\",\"name\":\"患者管理\",\"title\":\"患者管理\"},"
                + "{\"funKey\":\"ma_manage\",\"name\":\"MA管理\",\"title\":\"MA管理\"}");
        tap(ShownText.row(blocks, "患者管理"));
        TestApp.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PatientActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("/lwyx-user/app/doctor/userAuth/hasWorkStationPermission?key=patient_manage",
                TestApp.server().lastRequest(GlobalConstants.HAS_WORKSTATION_PERMISSION).getPath());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(ShownText.row(blocks, "MA管理"));
        TestApp.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        MaActivity mas = Robolectric.buildActivity(MaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("MA管理", ((TextView) mas.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theMdtCardTheAppletSettingsShowOpensTheMdtApplet() throws Exception {
        String token = TestApp.login("13900000095");
        TestApp.server().seed(GlobalConstants.GET_APPLET_INFO, "{\"MDTDoctor\":{\"visible\":true}}");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View blocks = workstation(main, "{\"funKey\":\"mdt\",\"name\":\"MDT会诊\",\"title\":\"MDT会诊\"}");
        tap(ShownText.row(blocks, "MDT会诊"));
        Supplier<IFinAppletRequest> mdt = () -> FinAppClient.INSTANCE.getAppletApiManager().getRunningApplets().stream()
                .filter(applet -> applet.getAppId().equals(FinAppIdBean.getMDT3())).findFirst().orElse(null);
        TestApp.runUntil(() -> mdt.get() != null);
        assertTrue(mdt.get().getStartParams().get("query").startsWith("bladeToken=" + token + "&baseUrl=" + GlobalConstants.BASE_URL));
    }

    @Test
    public void aLockedOrRefusedCardOpensNothing() throws Exception {
        RecordedRequest before = TestApp.server().lastRequest(GlobalConstants.HAS_WORKSTATION_PERMISSION);
        View blocks = cards("13900000073", "{\"funKey\":\"meeting\",\"title\":\"会议\",\"locked\":true},"
                + "{\"funKey\":\"case_team\",\"title\":\"病例团队\"}");
        tap(ShownText.row(blocks, "会议"));
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertSame(before, TestApp.server().lastRequest(GlobalConstants.HAS_WORKSTATION_PERMISSION));

        TestApp.server().failNext(GlobalConstants.HAS_WORKSTATION_PERMISSION, 400, "请先完成医生认证");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(ShownText.row(blocks, "病例团队"));
        TestApp.runUntil(() -> "请先完成医生认证".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aLivenessCheckRunOutShowsTheNotice() throws Exception {
        cards("13900000084", "{\"funKey\":\"meeting\",\"title\":\"会议\"}");
        TestApp.settle();
        View notice = main.findViewById(R.id.systembg);
        assertEquals(View.GONE, notice.getVisibility());
        TextView word = ShownText.find(main.getWindow().getDecorView(), "身份认证已过期，点此重新认证");
        assertEquals("the notice's word goes with it", 0, word.getHeight());
        TestApp.server().seed(GlobalConstants.Expired, "{\"userId\":" + SPUtils.getInstance().getLong("user_id") + "}");
        Ui.tap(main.findViewById(R.id.ll_tab_home));
        Ui.tap(main.findViewById(R.id.ll_tab_workstation));
        TestApp.runUntil(() -> notice.getVisibility() == View.VISIBLE);
        TestApp.runUntil(() -> word.getHeight() > 0 && word.getWidth() == notice.getWidth()); // shown over the notice, which takes the tap
    }

    /** Logs in, lets the server list these cards in one block and opens the tab with the blocks. */
    private View cards(String phone, String cardsJson) throws Exception {
        TestApp.login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return workstation(main, cardsJson);
    }

    /**
     * Opens the app (a later launch) on the workstation tab, where the server lists this one card
     * (its funKey, and its title as name and title), and taps it: the screen it opens.
     */
    public static Intent openCard(String funKey, String title) throws InterruptedException {
        RecyclerView blocks = workstation(Chats.start(), "{\"funKey\":\"" + funKey + "\",\"name\":\"" + title + "\",\"title\":\"" + title + "\"}");
        TestApp.runUntil(() -> ShownText.row(blocks, title) != null);
        tap(ShownText.row(blocks, title));
        return TestApp.nextStarted();
    }

    /** Lets the server list these cards in one block and opens the main screen's workstation tab: its blocks. */
    public static RecyclerView workstation(MainActivity main, String cardsJson) throws InterruptedException {
        TestApp.server().seed(GlobalConstants.WORKSTATION_LIST, "{\"itemType\":0,\"data\":[" + cardsJson + "]}");
        tap(main.findViewById(R.id.ll_tab_workstation));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView blocks = main.findViewById(R.id.rl_work);
        TestApp.runUntil(() -> blocks.getAdapter().getItemCount() > 0);
        return blocks;
    }
}
