package com.org.weiyilewen.module.patientenrollment;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.message.notice.LWNewFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.app.TestViews.row;
import static org.junit.Assert.assertNotNull;
import static com.org.weiyilewen.app.Ui.tap;

/**
 * A patient's enrolment (a new patient's request in the address book's 患者入组, its 选择): the management choice lists the doctor's
 * teams with their leader, and marks the team the patient is already in.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientEnrollmentTest {

    @Test
    public void theChoiceListsMyTeamsAndTheOneThePatientIsIn() throws Exception {
        TestApp.login("13900001441");
        long me = SPUtils.getInstance().getLong("user_id");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + me + ",\"realName\":\"林医生\"}");
        String team = JSON.parseObject(TestApp.server().seed(GlobalConstants.SELECT_MY_TEMA, "{\"createUser\":" + me
                + ",\"teamName\":\"心内随访组\",\"teamMemberVOList\":[{\"teamUserId\":\"" + me + "\",\"teamUserRole\":1}]}")).getString("id");
        // the patient's record (the stand-in keeps a doctor's patients and their requests as one): in a team of mine, a request pending
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7201\",\"realName\":\"陈患者\",\"phone\":\"13900007201\",\"provinceName\":\"浙江省\",\"cityName\":\"杭州市\",\"districtName\":\"西湖区\",\"teamId\":\"" + team + "\",\"isAgree\":-1}");
        Chats.tap(Chats.contacts(Chats.start()), "患者入组");
        tap(row(Chats.next(LWNewFriendActivity.class).findViewById(R.id.rv_notice), "陈患者").findViewById(R.id.tv_select));
        PatientEnrollmentActivity enrol = Chats.next(PatientEnrollmentActivity.class);
        assertNotNull(ShownText.find(enrol.findViewById(R.id.phone), "13900007201"));
        assertNotNull(ShownText.find(enrol.findViewById(R.id.code), "浙江省 杭州市 西湖区"));

        tap(enrol.findViewById(R.id.groupings));
        TestApp.runUntil(() -> enrol.getSupportFragmentManager().findFragmentByTag("createteamss") != null);
        View sheet = ((DialogFragment) enrol.getSupportFragmentManager().findFragmentByTag("createteamss")).getDialog().getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(sheet, "心内随访组") != null);
        View row = ShownText.row(sheet, "心内随访组");
        assertNotNull(ShownText.find(row, "组长: 林医生"));
        assertNotNull(ShownText.find(row, "已入组"));
    }
}
