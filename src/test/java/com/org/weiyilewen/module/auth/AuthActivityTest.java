/*
 * The first test seeds the certification list and a student record. It goes from the main screen's
 * Mine tab to the list, waits for the two personal rows, and reads each row's status by its title.
 * It then follows the student row to its detail screen. The second test seeds a list with the
 * doctor type certified and checks that tapping the student row shows a dialog and starts nothing.
 */
package com.org.weiyilewen.module.auth;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.authentication.StudentAuthenticationInfoActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Identity types and their certification status: Mine's certification row opens the list the
 * server keeps, each type with its status, and a type in review opens its submitted data; a certified
 * doctor can't add a student certification.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {

    @Test
    public void mineShowsEachIdentityWithItsStatus() throws Exception {
        // Seeded at AUTH_INFO plus the type number 7, so the student entry's detail is there when
        // its row is tapped.
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/7", "{phone:'13900000201',userType:7,auditStatus:1,realName:'李四'}");
        TestApp.login("13900000201");
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        // Worked values: the student entry with auditStatus 1 must read 审核中. The hospital entry,
        // auditStatus 2 with updateAuditStatus 1, must read 更新信息审核中, so the update status is the
        // one shown.
        TestApp.server().seed(GlobalConstants.AUTH_INFO, "{personal:{title:'个人认证',description:'医生或学生',auth:["
                + "{userType:2,auditStatus:0,title:'医生认证'},{userType:7,auditStatus:1,title:'学生认证'}]},"
                + "organization:{title:'机构认证',auth:[{userType:4,auditStatus:2,updateAuditStatus:1,title:'医院'}]}}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tab_mine));
        // Idling lets the Mine tab be in place before its certification row is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        tap(main.findViewById(R.id.ll_auth));
        Intent next = shadowOf(main).getNextStartedActivity();
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, next).setup().get();
        RecyclerView personal = auth.findViewById(R.id.rv_persion_auth);
        RecyclerView organization = auth.findViewById(R.id.rv_organization_auth);
        // The adapter fills when the list request answers; the two seeded personal entries give
        // two rows.
        TestApp.runUntil(() -> personal.getAdapter().getItemCount() == 2);

        assertEquals("审核中", status(personal, "学生认证"));
        assertEquals("更新信息审核中", status(organization, "医院"));

        tap(Rows.withText(personal, R.id.tv_name, "学生认证"));
        // The start comes after queued work, so peek waits for it without consuming it before the
        // get below.
        TestApp.runUntil(() -> shadowOf(auth).peekNextStartedActivity() != null);
        assertEquals(StudentAuthenticationInfoActivity.class.getName(),
                shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCertifiedDoctorIsToldAStudentCertificationCannotBeAdded() throws Exception {
        TestApp.login("13900000213");
        TestApp.server().seed(GlobalConstants.AUTH_INFO, "{personal:{auth:[{userType:2,auditStatus:2,title:'医生认证'},"
                + "{userType:7,auditStatus:0,title:'学生认证'}]}}");
        // The tab's tap returns the intent the row starts, so the list screen is built without a
        // main screen.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, new MineTab().tap(R.id.ll_auth)).setup().get();
        RecyclerView personal = auth.findViewById(R.id.rv_persion_auth);
        TestApp.runUntil(() -> personal.getAdapter().getItemCount() == 2);
        tap(Rows.withText(personal, R.id.tv_name, "学生认证"));

        // Read straight after the tap with no wait, so the dialog must already be showing by then.
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
        assertEquals("您已是医生身份，不可同时成为学生", notice.getText().toString());
        // settle runs any queued work, so a late start would still be caught by the null check.
        TestApp.settle();
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    /** The status the list's row of this title shows, scrolled to as the user would. */
    private static String status(RecyclerView list, String title) throws InterruptedException {
        // tv_status is looked up inside the matched row, so each title reads its own status and
        // not the first row's.
        return ((TextView) Rows.withText(list, R.id.tv_name, title).findViewById(R.id.tv_status)).getText().toString();
    }
}
