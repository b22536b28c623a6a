/*
 * Follows one account that holds both a doctor identity (userType 2) and an MA identity (userType
 * 6) through the workstation's identity popup. Everything the app reads is seeded before
 * MainActivity is built; each later step taps a popup row and then waits on the SharedPreferences
 * values the app writes once the server answers (user_type, last_bind_user_id, token). The steps
 * must run in this order: the red dot is seen before the popup opens, the MA identity is active
 * before a doctor can be picked, and a doctor is bound before the return is checked.
 */
package com.org.weiyilewen.module.workstation;

import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The workstation's identity switch: its red dot and the MA identity's show what the
 * backend holds and stay gone once read; a doctor who is also an MA switches to the MA identity there
 * (AUTH_SWITCH), picks one of its doctors to act for (DOCTOR_SWITCH), and the tiles come back with what
 * that doctor did not grant locked; tapping its own identity there brings it back (DOCTOR_BACK).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkstationSwitchTest {
    @Test
    public void anMaActsForADoctorFromTheSwitchAndComesBack() throws Exception {
        // Seeded before login, so the record under the AUTH_INFO path ending in /2 is in place
        // when the app asks for it.
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{phone:'13900001501',auditStatus:2}");
        TestApp.login("13900001501");
        long me = SPUtils.getInstance().getLong("user_id");
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        // Only the MA identity carries approveRedRot, which the test expects to surface as the
        // tv_red mark on that identity's popup row.
        TestApp.server().seed(GlobalConstants.AUTH_INFO_VERIFIED, "{userId:" + me + ",identity:[{userType:2,title:'医生认证'},{userType:6,title:'MA认证',approveRedRot:true}]}");
        TestApp.server().seed(GlobalConstants.DOTLIST, "{userId:" + me + ",outside:true}");
        // The one doctor the MA can act for; its userId 880101 is what the DOCTOR_SWITCH path and
        // last_bind_user_id are checked against.
        TestApp.server().seed(GlobalConstants.DOCTOR_LIST, "{userId:880101,realName:'郑医生',title:'主任医师'}");
        TestApp.server().seed(GlobalConstants.WORKSTATION_LIST, "{itemType:0,data:[{funKey:'patient_manage',name:'患者管理',title:'患者管理'}]}");
        // 患者管理 is denied, so after the switch its tile shows iv_patient_manage_lock and a tap on
        // it toasts 暂无权限.
        TestApp.server().seed(GlobalConstants.AUTH_LIST_LOCK, "{permissionName:'患者管理',hasPer:false}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tab_workstation));
        shadowOf(Looper.getMainLooper()).idle();
        View dot = main.findViewById(R.id.v_red);
        TestApp.runUntil(() -> dot.getVisibility() == View.VISIBLE);
        TestApp.settle();
        // The message passed to assertTrue names whichever word is missing from fl_content.
        for (String word : new String[]{"我的二维码", "扫一扫", "新手引导"}) assertTrue(word, ShownText.find(main.findViewById(R.id.fl_content), word) != null);

        tap(main.findViewById(R.id.ll_popup_auth_switch));
        // Opening the popup is what makes the tab's dot go away.
        TestApp.runUntil(() -> dot.getVisibility() == View.GONE);
        View ma = ShownText.row(TestViews.onScreen(R.id.rv_auth), "MA认证");
        assertEquals(View.VISIBLE, ma.findViewById(R.id.tv_red).getVisibility());
        tap(ma);
        // 6 is the MA identity's userType from the seeded list; the app stores it once the switch
        // has gone through.
        TestApp.runUntil(() -> SPUtils.getInstance().getInt("user_type") == 6);
        TestApp.settle();
        assertEquals(View.GONE, dot.getVisibility());

        tap(main.findViewById(R.id.ll_popup_auth_switch));
        TestApp.settle();
        View popup = TestViews.onScreen(R.id.rv_auth);
        TestApp.runUntil(() -> ShownText.row(popup, "郑医生") != null);
        // On reopening, the MA row's mark stays hidden once it has been read.
        assertEquals(View.GONE, ShownText.row(popup, "MA认证").findViewById(R.id.tv_red).getVisibility());
        tap(ShownText.row(popup, "郑医生").findViewById(R.id.ll_item));
        tap(Picks.dialogWith(R.id.dialog_icon).findViewById(R.id.tv_sure));
        // Two conditions: the bound doctor's id is stored, and the latest dialog has closed.
        TestApp.runUntil(() -> SPUtils.getInstance().getLong("last_bind_user_id") == 880101
                && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(TestApp.server().lastRequest(GlobalConstants.DOCTOR_SWITCH).getPath().endsWith("/880101"));
        // The token in effect while acting for the doctor, kept for the WORKSTATION_LIST check and
        // for comparison after the return.
        String token = SPUtils.getInstance().getString("token");
        View tiles = main.findViewById(R.id.rl_work);
        TestApp.runUntil(() -> ShownText.row(tiles, "患者管理") != null
                && ShownText.row(tiles, "患者管理").findViewById(R.id.iv_patient_manage_lock).getVisibility() == View.VISIBLE);
        tap(ShownText.row(tiles, "患者管理"));
        TestApp.runUntil(() -> "暂无权限".equals(ShadowToast.getTextOfLatestToast()));
        // Shows that the tile list was fetched again with the token issued for acting as the
        // doctor.
        assertEquals("Bearer " + token, TestApp.server().lastRequest(GlobalConstants.WORKSTATION_LIST).getHeader("Authorization"));
        TestApp.settle();

        tap(main.findViewById(R.id.ll_popup_auth_switch));
        View again = TestViews.onScreen(R.id.rv_auth);
        // Waits until the popup shows 退出 before tapping the MA row.
        TestApp.runUntil(() -> ShownText.find(again, "退出") != null);
        tap(ShownText.row(again, "MA认证"));
        // -1 in last_bind_user_id means no doctor is bound any more; the token must also have been
        // replaced.
        TestApp.runUntil(() -> SPUtils.getInstance().getLong("last_bind_user_id") == -1);
        assertFalse(token.equals(SPUtils.getInstance().getString("token")));
        assertEquals("POST", TestApp.server().lastRequest(GlobalConstants.DOCTOR_BACK).getMethod());
    }
}
