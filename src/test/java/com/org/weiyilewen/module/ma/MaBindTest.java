package com.org.weiyilewen.module.ma;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.home.qr.ScanToAddTest;
import com.org.weiyilewen.module.message.notice.SystemNoticeActivity;
import com.org.weiyilewen.module.ma.doctor.DoctorActivity;
import com.org.weiyilewen.module.ma.ma.MaActivity;
import com.org.weiyilewen.module.ma.ma.MaDetailActivity;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.info.DoctorQRActivity;
import com.org.weiyilewen.module.workstation.WorkstationTilesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding a doctor and an MA: an MA who scanned a doctor's card applies to serve the doctor,
 * and the doctor agrees from the application's notice (then each lists the other, the MA's switch naming the
 * doctor's title, hospital and department as the doctor's certification holds them, after an approved change too), or refuses it; an
 * MA whose card (her own name on it) a doctor scanned is invited, and can refuse from the invitation's notice. An answered request shows its result in place of the
 * 确认/拒绝 buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the doctor's card is scanned from a picture
public class MaBindTest {

    @Test
    public void theMaAppliesAndTheDoctorAgrees() throws Exception {
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"13900000211\",\"auditStatus\":2,\"realName\":\"林医生\","
                + "\"title\":\"主治医师\",\"customHospitalName\":\"市一医院\",\"departmentName\":\"妇产科\"}");
        TestApp.login("13900000211");
        File card = ScanToAddTest.ownCard();

        TestApp.loginAs("13900000210", 6);
        long ma = SPUtils.getInstance().getLong("ma_id");
        TestApp.server().seed(GlobalConstants.GET_MA_INFO, "{id:" + ma + ",realName:'卫助理'}");
        MaAddDoctorActivity apply = Robolectric.buildActivity(MaAddDoctorActivity.class, ScanToAddTest.scan(card)).setup().get();
        assertEquals("申请成为专家MA", ((TextView) apply.findViewById(R.id.tv_top_title)).getText().toString());
        tap(apply.findViewById(R.id.tv_confirm));
        TestApp.runUntil(apply::isFinishing);

        TestApp.login("13900000211"); // the application is the doctor's system notice
        MaApplyActivity notice = Robolectric.buildActivity(MaApplyActivity.class, fromNotice("医助申请")).setup().get();
        TestApp.runUntil(() -> "卫助理".equals(((TextView) notice.findViewById(R.id.tv_name)).getText().toString()));
        tap(notice.findViewById(R.id.tv_confirm));
        TestApp.runUntil(notice::isFinishing);
        assertTrue(TestApp.server().lastRequest(GlobalConstants.MA_AGREE).getPath().endsWith("/" + ma));
        Intent detail = shadowOf(notice).getNextStartedActivity();
        assertEquals(MaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ma, detail.getLongExtra("maId", 0));

        // bound: the doctor's MAs list the MA, and the MA's doctors the doctor
        MaActivity mas = Robolectric.buildActivity(MaActivity.class, WorkstationTilesTest.openCard("ma_manage", "MA管理")).setup().get();
        Rows.withText(mas.findViewById(R.id.rv_patient), R.id.tv_name, "卫助理");
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"13900000211\",\"auditStatus\":2,\"realName\":\"林医生\","
                + "\"title\":\"主任医师\",\"customHospitalName\":\"市一医院\",\"departmentName\":\"儿科\"}"); // the doctor's change, approved
        TestApp.login("13900000210");
        DoctorActivity doctors = Robolectric.buildActivity(DoctorActivity.class, new MineTab().tap(R.id.ll_mine_change_expert)).setup().get();
        tap(Rows.withText(doctors.findViewById(R.id.rv_patient), R.id.tv_name, "林医生").findViewById(R.id.ll_item));
        tap(doctors.findViewById(R.id.tv_right)); // switching to the doctor names them as their certification does now
        Dialog confirm = Picks.dialogWith(R.id.dialog_icon);
        assertEquals("林医生·主任医师", ((TextView) confirm.findViewById(R.id.dialog_name)).getText().toString());
        assertEquals("市一医院  儿科", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
    }

    @Test
    public void aDoctorInvitesAnMaWhoRefuses() throws Exception {
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/6", "{\"phone\":\"13900000212\",\"auditStatus\":2,\"realName\":\"吴助理\"}");
        TestApp.login("13900000212");
        TestApp.server().seed(GlobalConstants.GET_MA_INFO, "{id:990099,realName:'司南'}"); // another MA's record
        MineTab mine = new MineTab();
        TestApp.settle();
        DoctorQRActivity qr = Robolectric.buildActivity(DoctorQRActivity.class, mine.tap(R.id.iv_qr_code)).setup().get();
        assertEquals("吴助理", ((TextView) qr.findViewById(R.id.tv_user_name)).getText().toString()); // her own card
        File card = ScanToAddTest.picture(qr.findViewById(R.id.iv_qr_code));
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"13900000214\",\"auditStatus\":2,\"realName\":\"何医生\"}");
        TestApp.login("13900000214");
        String doctor = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        MaAddDoctorActivity add = Robolectric.buildActivity(MaAddDoctorActivity.class, ScanToAddTest.scan(card)).setup().get();
        assertEquals("添加MA助手", ((TextView) add.findViewById(R.id.tv_top_title)).getText().toString());
        tap(add.findViewById(R.id.tv_confirm));
        TestApp.runUntil(add::isFinishing);

        TestApp.login("13900000212"); // the invitation is the MA's system notice
        DoctorApplyActivity invite = Robolectric.buildActivity(DoctorApplyActivity.class, fromNotice("医助邀请")).setup().get();
        TestApp.runUntil(() -> "何医生".equals(((TextView) invite.findViewById(R.id.tv_name)).getText().toString()));
        tap(invite.findViewById(R.id.tv_reject));
        TextView result = invite.findViewById(R.id.tv_result);
        TestApp.runUntil(() -> result.getVisibility() == View.VISIBLE);
        assertEquals("已拒绝", result.getText().toString());
        assertEquals(View.GONE, invite.findViewById(R.id.ll_oper).getVisibility());
        assertFalse(invite.findViewById(R.id.tv_confirm).isShown());
        assertFalse(invite.findViewById(R.id.tv_reject).isShown());
        assertTrue(TestApp.server().lastRequest(GlobalConstants.MA_REFUSE).getPath().endsWith("/" + doctor));
    }

    @Test
    public void theDoctorRefusesAnMasApplication() throws Exception {
        TestApp.loginAs("13900000213", 2);
        TestApp.server().seed(GlobalConstants.GET_MA_INFO, "{id:990013,realName:'孙助理'}");
        TestApp.server().seed(GlobalConstants.GET_NOTICE_SYSTEM_LIST, "{\"title\":\"医助申请\",\"readStatus\":0,\"maApplyStatus\":-1,"
                + "\"customParams\":{\"maNotice\":\"1\",\"maId\":\"990013\"}}");
        MaApplyActivity notice = Robolectric.buildActivity(MaApplyActivity.class, fromNotice("医助申请")).setup().get();
        TestApp.runUntil(() -> "孙助理".equals(((TextView) notice.findViewById(R.id.tv_name)).getText().toString()));
        tap(notice.findViewById(R.id.tv_reject));
        TextView result = notice.findViewById(R.id.tv_result);
        TestApp.runUntil(result::isShown);
        assertEquals("已拒绝", result.getText().toString());
        assertFalse(notice.findViewById(R.id.tv_confirm).isShown());
        assertFalse(notice.findViewById(R.id.tv_reject).isShown());
        assertTrue(TestApp.server().lastRequest(GlobalConstants.MA_REFUSE).getPath().endsWith("/990013"));
    }

    /** The system notice of this title, tapped in the notice list (Mine's messages): the screen it opens. */
    private static Intent fromNotice(String title) throws InterruptedException {
        SystemNoticeActivity notices = Robolectric.buildActivity(SystemNoticeActivity.class, new MineTab().tap(R.id.ll_message)).setup().get();
        tap(TestViews.row(notices.findViewById(R.id.rv_notice), title));
        return TestApp.nextStarted();
    }
}
