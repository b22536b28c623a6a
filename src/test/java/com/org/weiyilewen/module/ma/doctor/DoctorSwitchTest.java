/*
 * Drives one full round trip for an MA account. It logs in, opens Mine's switch-expert list, picks
 * the one seeded doctor and confirms, then checks that the stored preferences name that doctor and
 * hold a different token. It then reopens the list, opens the doctor's detail and ends the bond,
 * and checks that the bound id is reset and that the unbind request names the doctor. Each screen
 * is built by Robolectric from the intent the previous screen started, and the waits poll until
 * the asynchronous server data has arrived.
 */
package com.org.weiyilewen.module.ma.doctor;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An MA acts for one of its doctors and back: Mine's "switch expert" lists the MA's doctors,
 * confirming one switches the session to act for that doctor; ending the bond with that doctor in its
 * detail switches the session back to the MA.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorSwitchTest {

    @Test
    public void theMaActsForADoctorAndBack() throws Exception {
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/6", "{\"phone\":\"13900000208\",\"auditStatus\":2}");
        // The MA's token is kept so the switch can be shown to replace it.
        String maToken = TestApp.login("13900000208");
        // These flags skip the first-launch flow so MainActivity opens straight onto its tabs.
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        long doctor = 880001;
        // The same id is seeded in the list and in the detail response, so the row picked here and
        // the detail opened later describe one doctor.
        TestApp.server().seed(GlobalConstants.DOCTOR_LIST, "{userId:" + doctor + ",realName:'郑医生',title:'主任医师'}");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO + doctor, "{userId:" + doctor + ",realName:'郑医生',title:'主任医师'}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tab_mine));
        // Idling lets the Mine tab finish showing before its switch-expert entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.ll_mine_change_expert));
        DoctorActivity experts = Robolectric.buildActivity(DoctorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = experts.findViewById(R.id.rv_patient);
        // More than one item is needed because the doctor's row follows its letter header.
        TestApp.runUntil(() -> list.getAdapter().getItemCount() > 1);
        // Only the row whose tv_name reads 郑医生 is tapped; rows without a tv_name, such as headers,
        // are passed over by the null check.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null && name.getText().toString().equals("郑医生")) tap(list.getChildAt(i).findViewById(R.id.ll_item));
        }
        tap(experts.findViewById(R.id.tv_right));
        tap(Picks.dialogWith(R.id.dialog_icon).findViewById(R.id.tv_sure));
        TestApp.runUntil(experts::isFinishing);

        assertEquals(doctor, SPUtils.getInstance().getLong("last_bind_user_id"));
        assertEquals(6, SPUtils.getInstance().getInt("user_type"));
        assertNotEquals(maToken, SPUtils.getInstance().getString("token"));

        // Running a second of queued main-thread work lets delayed posts finish before Mine is
        // tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(main.findViewById(R.id.ll_mine_change_expert));
        DoctorActivity again = Robolectric.buildActivity(DoctorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The icon, not the row, is tapped here, and that opens the doctor's detail rather than
        // selecting the doctor.
        tap(Rows.withText(again.findViewById(R.id.rv_patient), R.id.tv_name, "郑医生").findViewById(R.id.iv_icon));
        DoctorDetailActivity detail = Robolectric.buildActivity(DoctorDetailActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        TextView end = detail.findViewById(R.id.tv_delete_expert);
        // The end-bond button is tapped only after the detail shows the name, that is, once the
        // doctor's data has loaded.
        TestApp.runUntil(() -> "郑医生".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        tap(end);
        tap(Picks.dialogWith(R.id.dialog_content).findViewById(R.id.tv_sure));
        TestApp.runUntil(() -> "已解除".equals(end.getText().toString()));
        assertEquals(-1, SPUtils.getInstance().getLong("last_bind_user_id"));
        // The unbind request's path must end with the doctor's id, 880001.
        assertTrue(TestApp.server().lastRequest(GlobalConstants.MA_UNBIND).getPath().endsWith("/" + doctor));
    }
}
