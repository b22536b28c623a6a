/*
 * The first test fills the case-manager form, then builds the oath screen from the intent the
 * submit started. It checks that confirming sends nothing until the clock has moved three times by
 * just over a second. The second test fills the MA form, which submits directly, and seeds the
 * approval for the same user. It then logs in again and opens the workstation's identity switch to
 * find the MA row marked. Both tests rely on Picks for the card scan and photo pick, and on the
 * seeded server for every list and answer.
 */
package com.org.weiyilewen.module.authentication;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.org.weiyilewen.R;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.oath.OathActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Certify as a case manager, with the oath: the form takes the scanned ID card, the hospital,
 * the certificate's level and expiry and its photo; submitting opens the oath the server keeps, and
 * only once it has been read for its countdown does confirming send the certification. An MA certified
 * (the form without the oath) and approved finds her identity in the workstation's identity switch.
 */
@RunWith(RobolectricTestRunner.class)
public class MaAuthenticationTest {

    @Test
    public void theOathSendsTheCaseManagerForm() throws Exception {
        TestApp.login("13900000203");
        Picks.grantDevice();
        Picks.idCard("赵经理", "11010519491231002X");
        TestApp.server().seed(GlobalConstants.GET_PROVINCE_CITY, "{title:'湖北省',children:[{id:4201,title:'武汉市'}]}");
        String hospital = TestApp.server().seed(GlobalConstants.BY_CITY_GET_HOSPITAL, "{cityId:4201,hospitalName:'协和医院'}");
        // The oath text the server keeps; the request for it must carry the scanned name as
        // userName.
        TestApp.server().seed(GlobalConstants.CmVowContent, "{content:'我宣誓：守护患者的健康'}");

        TestApp.server().seed(GlobalConstants.AUTH_INFO, "{personal:{auth:[{userType:8,auditStatus:0,title:'个案管理师认证'}]}}");
        MaAuthenticationActivity form = Picks.certify(R.id.rv_persion_auth, "个案管理师认证", MaAuthenticationActivity.class);
        TestApp.settle();
        tap(form.findViewById(R.id.iv_identity_photo));
        EditText name = form.findViewById(R.id.et_real_name);
        TestApp.runUntil(() -> name.length() > 0);
        TestApp.settle(); // the front photo is in before the back is scanned: the form files an upload under the side tapped last
        tap(form.findViewById(R.id.iv_identity_photo_back));
        tap(form.findViewById(R.id.tv_select_main_hospital));
        Dialog cities = Picks.dialogWith(R.id.rv_choose_province);
        Picks.tapRow(cities.findViewById(R.id.rv_choose_province), "湖北省");
        Picks.tapRow(cities.findViewById(R.id.rv_choose_city), "武汉市");
        RecyclerView hospitals = cities.findViewById(R.id.rv_choose_hospital);
        TestApp.runUntil(() -> hospitals.getAdapter() != null);
        Picks.tapRow(hospitals, "协和医院");

        Thread.sleep(1000); // the form takes no second tap within a second
        tap(form.findViewById(R.id.certificate_value));
        shadowOf(Looper.getMainLooper()).idle();
        // The level picker is a DialogFragment tagged "case", found through the form's fragment
        // manager once the looper has run.
        DialogFragment levels = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("case");
        // Picking 中级 must be sent as level "2".
        Picks.tapRow(levels.requireView().findViewById(R.id.rl_record), "中级");
        Thread.sleep(1000);
        tap(form.findViewById(R.id.time_value));
        // The date dialog needs a short idle to show. Confirming it unmoved sets today as the
        // expiry, which the submission check formats as yyyy-MM-dd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Picks.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Picks.tapAdd(form.findViewById(R.id.rl_imgs));
        Picks.pick(Picks.image("certificate.png"));
        TestApp.runUntil(() -> form.findViewById(R.id.tv_right).isEnabled());
        tap(form.findViewById(R.id.tv_right));

        // Submitting opens the oath instead of sending; the intent the form started builds the
        // oath screen.
        OathActivity oath = Robolectric.buildActivity(OathActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        TextView text = oath.findViewById(R.id.text);
        TestApp.runUntil(() -> text.length() > 0);
        assertEquals("我宣誓：守护患者的健康", text.getText().toString());
        assertEquals("赵经理", TestApp.server().lastRequest(GlobalConstants.CmVowContent).getRequestUrl().queryParameter("userName"));
        // Tapped before the countdown ends, the confirm sends nothing, as the null check on
        // SUBMIT_CM_INFO shows.
        tap(oath.findViewById(R.id.button));
        assertNull(TestApp.server().lastRequest(GlobalConstants.SUBMIT_CM_INFO));
        // Three ticks of 1001 ms move the clock 3003 ms. Each idle runs the tasks now due, so
        // tasks posted a second apart all come due.
        for (int second = 0; second < 3; second++) {
            // Each tick lands a little after its time, as on a device.
            ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the countdown, the same confirm sends the certification.
        tap(oath.findViewById(R.id.button));
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.SUBMIT_CM_INFO) != null);

        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SUBMIT_CM_INFO).getBody().readUtf8());
        assertEquals("赵经理", sent.getString("realName"));
        assertEquals(JSON.parseObject(hospital).getLongValue("id"), sent.getLongValue("hospitalId"));
        assertEquals("2", sent.getString("level"));
        // Today's date in the form's format, because the picker was confirmed without moving it.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis())), sent.getString("expiredDate"));
        assertTrue(sent.getString("fileCertificate").contains("certificate.png"));
        // The form, still open behind the oath, must finish once the certification has been sent.
        TestApp.runUntil(form::isFinishing);
    }

    @Test
    public void anMaCertifiedAndApprovedSwitchesFromTheWorkstation() throws Exception {
        TestApp.login("13900000204");
        // Kept as a string to seed the approval under the same user.
        String me = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        Picks.grantDevice();
        Picks.idCard("钱助理", "11010519491231002X");
        // Only the card and a certificate photo are filled for this type before the submit, unlike
        // the case-manager run.
        TestApp.server().seed(GlobalConstants.AUTH_INFO, "{personal:{auth:[{userType:6,auditStatus:0,title:'MA认证'}]}}");
        MaAuthenticationActivity form = Picks.certify(R.id.rv_persion_auth, "MA认证", MaAuthenticationActivity.class);
        TestApp.settle();
        tap(form.findViewById(R.id.iv_identity_photo));
        TestApp.runUntil(() -> ((EditText) form.findViewById(R.id.et_real_name)).length() > 0);
        TestApp.settle();
        tap(form.findViewById(R.id.iv_identity_photo_back));
        Picks.tapAdd(form.findViewById(R.id.rl_imgs));
        Picks.pick(Picks.image("certificate.png"));
        TestApp.runUntil(() -> form.findViewById(R.id.tv_right).isEnabled());
        tap(form.findViewById(R.id.tv_right));
        // The MA form sends SUBMIT_MA_INFO with no oath screen in between.
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.SUBMIT_MA_INFO) != null);
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/6", "{userId:" + me + ",auditStatus:2}"); // the backend approves it

        // Logging in again after the approval seed, so the main screen starts with it in place.
        TestApp.login("13900000204");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tab_workstation));
        TestApp.settle();
        tap(main.findViewById(R.id.ll_popup_auth_switch)); // her identities, not the certification list
        View ma = ShownText.row(TestViews.onScreen(R.id.rv_auth), "MA认证");
        assertEquals(View.VISIBLE, ma.findViewById(R.id.iv_right).getVisibility()); // the one in use
        // Opening the switch must not start any activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
