/*
 * Tests the SMS-code login on InputPhoneActivity and what follows from it: the workstation opening
 * with the new token, saved quick replies in a chat, an MA's expert choice, a wrong code, and a
 * doctor's login that opens publishing. Tests that start from MainActivity first set is_first_come
 * to false and inited to true in SPUtils, then reach the login screen from a tab or the publish
 * button. requestCode asks the test server for a code and returns it, and submit types a code,
 * ticks the privacy box and taps next; every test here calls them in that order. Results are read
 * from SPUtils, from requests the server recorded and from started Intents.
 */
package com.org.weiyilewen.module.login.register;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.ma.doctor.DoctorActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.publish.PublishSelectActivity;
import com.org.weiyilewen.module.workstation.NewWorkStationFragment;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.mockwebserver.RecordedRequest;

import static com.org.weiyilewen.app.TestViews.row;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login with the phone and the SMS code the server sent: the workstation tab asks for it, and once
 * logged in it opens and its requests carry the new token, and the quick replies saved earlier are
 * in the chat's panel. An MA whose login names no doctor it acts for acts for nobody: its expert list
 * checks none and asks for one. A wrong code leaves the user on the login screen with the server's
 * message. A phone whose doctor certification the backend approved logs in as a doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class InputPhoneLoginTest {


    @Test
    public void theIssuedCodeLogsInAndTheWorkstationOpens() throws Exception {
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tab_workstation));
        // The tap's work is posted to the main looper; idling runs it, so the login Intent has
        // been started before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent gate = shadowOf(main).getNextStartedActivity();
        assertEquals(InputPhoneActivity.class.getName(), gate.getComponent().getClassName());

        InputPhoneActivity login = Robolectric.buildActivity(InputPhoneActivity.class, gate).setup().get();
        EditText phone = login.findViewById(R.id.et_phone_code);
        phone.setText("139");
        // ShownText.find locates the view that shows 清除. With text in the field its width must
        // equal the clear icon's width; after the clear tap it must be zero wide.
        TextView clear = ShownText.find(login.getWindow().getDecorView(), "清除");
        assertEquals("清除 lies over the clear icon", login.findViewById(R.id.iv_clear_phone_code).getWidth(), clear.getWidth());
        tap(login.findViewById(R.id.iv_clear_phone_code));
        assertEquals("", phone.getText().toString());
        assertEquals("清除 goes with its icon", 0, ShownText.find(login.getWindow().getDecorView(), "清除").getWidth());
        String code = requestCode(login, "13900000021");
        submit(login, code);
        // The login answers asynchronously, so the test waits for the stored isLogin flag and only
        // then reads the token saved with it.
        TestApp.runUntil(() -> SPUtils.getInstance().getBoolean("isLogin"));
        String token = SPUtils.getInstance().getString("token");

        // The same tab again: now that the user is logged in, it shows the workstation fragment
        // instead of starting the login screen.
        tap(main.findViewById(R.id.ll_tab_workstation));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NewWorkStationFragment && !f.isHidden()));
        // The fragment loads its list asynchronously, so the test waits for that request to reach
        // the server before checking its header.
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.WORKSTATION_LIST) != null);
        RecordedRequest list = TestApp.server().lastRequest(GlobalConstants.WORKSTATION_LIST);
        // The header must be Bearer followed by the stored token; a token abc, for example, gives
        // Bearer abc.
        assertEquals("Bearer " + token, list.getHeader("Authorization"));
    }

    /** A release build (not debuggable, as Robolectric's) writes no request or answer to the log: not the token of a login. */
    @Test
    public void aReleaseBuildLogsNoTokenOfTheLogin() throws Exception {
        List<String> logged = new ArrayList<>();
        // Collects the message of each record sent to the java.util.logging logger named OkGo, so
        // the test can search them for the token.
        Handler log = new Handler() {
            @Override
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okGo = Logger.getLogger("OkGo");
        // Loggers are shared across the JVM, so the handler is removed in finally; records from
        // later tests then do not reach this list, even when an assertion fails.
        okGo.addHandler(log);
        try {
            String token = TestApp.login("13900000025");
            // The token is checked to be non-empty first, so the search below looks for real text.
            assertFalse(token.isEmpty());
            assertTrue(logged.stream().noneMatch(line -> line.contains(token)));
        } finally {
            okGo.removeHandler(log);
        }
    }

    @Test
    public void quickRepliesSavedEarlierShowAfterTheLogin() throws Exception {
        // The quick reply is seeded for this phone before it logs in, so it is already on the
        // server as a reply saved earlier.
        TestApp.server().seed(GlobalConstants.GET_USER_FAST_REPLY, "{content:'复诊请带上病历',phone:'13900000023'}");
        TestApp.login("13900000023");

        TUIC2CChatActivity chat = Chats.patientChat("7023", "程患者");
        // 常用语 opens the quick-reply panel, and row looks for the seeded text in the panel's list.
        Chats.tap(chat, "常用语");
        RecyclerView phrases = chat.findViewById(R.id.rv_content);
        row(phrases, "复诊请带上病历");
    }

    @Test
    public void anMaLoggedInActsForNobodyTillItChoosesAnExpert() throws Exception {
        // The verified identities give this phone userType 6 under the title MA认证, and two doctors
        // are seeded for the list, so there are experts to pick from but the login names none.
        TestApp.server().seed(GlobalConstants.AUTH_INFO_VERIFIED, "{phone:'13900000024',identity:[{userType:6,title:'MA认证'}]}");
        TestApp.server().seed(GlobalConstants.DOCTOR_LIST, "{userId:880201,realName:'郑医生'}");
        TestApp.server().seed(GlobalConstants.DOCTOR_LIST, "{userId:880202,realName:'王医生'}");
        TestApp.login("13900000024");
        MineTab mine = new MineTab();
        tap(mine.main.findViewById(R.id.ll_tab_workstation));
        TestApp.settle();
        // The identity switch lists the phone's identities. Picking MA认证 stores user_type 6 once
        // the switch is answered, which the test waits for.
        tap(mine.main.findViewById(R.id.ll_popup_auth_switch));
        tap(ShownText.row(TestViews.onScreen(R.id.rv_auth), "MA认证"));
        TestApp.runUntil(() -> SPUtils.getInstance().getInt("user_type") == 6);
        tap(mine.main.findViewById(R.id.ll_tab_mine));
        // Waits until Mine shows the change-expert entry, which appears after the switch to the MA
        // identity.
        TestApp.runUntil(() -> mine.view.findViewById(R.id.ll_mine_change_expert).getVisibility() == View.VISIBLE);

        DoctorActivity experts = Robolectric.buildActivity(DoctorActivity.class, mine.tap(R.id.ll_mine_change_expert)).setup().get();
        RecyclerView list = experts.findViewById(R.id.rv_patient);
        // Waits until the adapter holds more than two items, so the list has loaded before the
        // confirm tap.
        TestApp.runUntil(() -> list.getAdapter().getItemCount() > 2);
        // Confirming with no expert checked gives only the toast: no dialog with the doctor icon
        // is showing, and no DOCTOR_SWITCH request reached the server.
        tap(experts.findViewById(R.id.tv_right));
        assertEquals("请选择一名专家", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.dialog_icon) != null));
        assertNull(TestApp.server().lastRequest(GlobalConstants.DOCTOR_SWITCH));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStays() throws Exception {
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tab_workstation));
        InputPhoneActivity login = Robolectric.buildActivity(InputPhoneActivity.class, TestApp.nextStarted()).setup().get();
        String code = requestCode(login, "13900000022");
        // Picks a code that differs from the one sent: 000000, unless that was the code, in which
        // case 111111.
        submit(login, code.equals("000000") ? "111111" : "000000");
        TextView error = login.findViewById(R.id.tv_code_error);
        // The error label appears only after the server rejects the code, so the test waits for it
        // to become visible.
        TestApp.runUntil(() -> error.getVisibility() == View.VISIBLE);

        assertEquals("验证码错误", error.getText().toString());
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
        // No next screen was started, so the user is still on the login screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The backend holds the phone's approved doctor certification: the login answers its type and name, so publish opens. */
    @Test
    public void anApprovedDoctorLogsInAsADoctorAndPublishes() throws Exception {
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        // The certification is seeded under AUTH_INFO/2 for this phone; the login then stores
        // user_type 2 and its realName as username.
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"13900000023\",\"auditStatus\":2,\"realName\":\"林医生\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The publish button leads to the login screen while logged out.
        tap(main.findViewById(R.id.fab));
        InputPhoneActivity login = Robolectric.buildActivity(InputPhoneActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        submit(login, requestCode(login, "13900000023"));
        TestApp.runUntil(() -> SPUtils.getInstance().getBoolean("isLogin"));
        assertEquals(2, SPUtils.getInstance().getInt("user_type"));
        assertEquals("林医生", SPUtils.getInstance().getString("username"));

        // Doctor info is seeded for the stored user_id with userType 2, auditStatus 2 and
        // infoSufficient true, which the second fab tap is expected to turn into the publish
        // screen.
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"userType\":2,\"auditStatus\":2,\"infoSufficient\":true}");
        // Clears the Intents already started, such as those of the login, so the next one read is
        // the one from the fab.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tap(main.findViewById(R.id.fab));
        // The fab's Intent is read from the application's shadow, not the main screen's, and is
        // started asynchronously, so the test polls for it.
        TestApp.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(PublishSelectActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Types the phone, taps "get code" and returns the code the server sent to it. */
    private static String requestCode(InputPhoneActivity login, String phone) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_phone_code)).setText(phone);
        tap(login.findViewById(R.id.bt_getcode));
        // The code is sent asynchronously, so this polls until the server has recorded a code for
        // this phone.
        TestApp.runUntil(() -> TestApp.server().smsCode(phone) != null);
        shadowOf(Looper.getMainLooper()).idle(); // lets the tap lock of the "get code" tap go, or the next tap is dropped
        return TestApp.server().smsCode(phone);
    }

    /**
     * Types the code, ticks the privacy-policy box and taps next; each login screen here gets a
     * single call, after requestCode.
     */
    private static void submit(InputPhoneActivity login, String code) {
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        tap(login.findViewById(R.id.ck_privacy_policy));
        tap(login.findViewById(R.id.tv_next));
    }
}
