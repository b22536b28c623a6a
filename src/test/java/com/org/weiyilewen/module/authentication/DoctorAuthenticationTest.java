/*
 * A single test drives the doctor form end to end. Picks supplies the device grant, the scanned
 * card and the picked photo, and the seeded server answers the province, hospital, department and
 * title lists. The hospital and department that seed returns are parsed later to compare their ids
 * with the submission. After the form closes, the same list row opens the info screen, which is
 * checked for the values sent.
 */
package com.org.weiyilewen.module.authentication;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Certify as a doctor: from the identity list, the form takes the scanned ID card, a hospital
 * picked by province and city, a department, a title, the licence number and a qualification photo,
 * and submits them with the uploaded files' links; reopened from the list, the certification under review
 * shows the ID number, department and title sent.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorAuthenticationTest {

    @Test
    public void theFilledFormReachesTheServer() throws Exception {
        TestApp.login("13900000202");
        Picks.grantDevice();
        Picks.idCard("王医生", "11010519491231002X");
        TestApp.server().seed(GlobalConstants.GET_PROVINCE_CITY, "{title:'广东省',children:[{id:4401,title:'广州市'}]}");
        // seed returns the stored record. Its "id" is what the submission's hospitalId is later
        // compared with; the same holds for the department below.
        String hospital = TestApp.server().seed(GlobalConstants.BY_CITY_GET_HOSPITAL, "{cityId:4401,hospitalName:'市一医院'}");
        String dept = TestApp.server().seed(GlobalConstants.GET_HOSPITAL_DEPT, "{departmentName:'心内科'}");
        // The title tree's child carries dictKey 31, so picking 主治医师 must send titleId "31".
        TestApp.server().seed(GlobalConstants.GET_HOSPITAL_RANK, "{code:'doctor_title',dictValue:'医师',children:[{dictKey:31,dictValue:'主治医师'}]}");
        TestApp.server().seed(GlobalConstants.AUTH_INFO, "{personal:{auth:[{userType:2,auditStatus:0,title:'医生认证'}]}}");

        DoctorAuthenticationActivity form = Picks.certify(R.id.rv_persion_auth, "医生认证", DoctorAuthenticationActivity.class);
        TestApp.settle();

        // Touching the front upload scans the card set by Picks.idCard, which fills the name field
        // waited on next.
        Picks.touch(form.getWindow().getDecorView(), "上传身份证人像面");
        EditText name = form.findViewById(R.id.et_real_name);
        TestApp.runUntil(() -> name.length() > 0);
        assertEquals("王医生", name.getText().toString());
        TestApp.settle(); // the front photo is in before the back is scanned: the form files an upload under the side tapped last
        Picks.touch(form.getWindow().getDecorView(), "上传身份证国徽面");

        tap(form.findViewById(R.id.tv_select_main_hospital));
        // Province, city and hospital share one dialog. Hospitals appear only after a city is
        // picked, hence the wait for that adapter.
        Dialog dialog = Picks.dialogWith(R.id.rv_choose_province);
        Picks.tapRow(dialog.findViewById(R.id.rv_choose_province), "广东省");
        Picks.tapRow(dialog.findViewById(R.id.rv_choose_city), "广州市");
        RecyclerView hospitals = dialog.findViewById(R.id.rv_choose_hospital);
        TestApp.runUntil(() -> hospitals.getAdapter() != null);
        Picks.tapRow(hospitals, "市一医院");

        tap(form.findViewById(R.id.tv_select_administrative_office));
        RecyclerView deptList = Picks.dialogWith(R.id.rv_choose_dept).findViewById(R.id.rv_choose_dept);
        TestApp.runUntil(() -> deptList.getAdapter() != null);
        Picks.tapRow(deptList, "心内科");

        tap(form.findViewById(R.id.tv_select_occupation_name));
        Picks.tapRow(Picks.dialogWith(R.id.rv_choose_rank).findViewById(R.id.rv_choose_rank), "主治医师");
        ((EditText) form.findViewById(R.id.et_occupation_code)).setText("110440000123");

        Picks.tapAdd(form.findViewById(R.id.rl_imgs));
        Picks.pick(Picks.image("licence.png"));
        // The wait ends once the submit button enables, which comes after the photo is picked.
        TestApp.runUntil(() -> form.findViewById(R.id.tv_right).isEnabled());
        // The first cell of the image list holds the picked licence.
        View photo = ((RecyclerView) form.findViewById(R.id.rl_imgs)).getChildAt(0);
        assertNull(ShownText.find(photo, "添加图片")); // the picked photo reads 删除 under it
        assertTrue(ShownText.find(photo, "删除").getWidth() > 0);
        tap(form.findViewById(R.id.tv_right));
        // The submit answers on background work, so the request is polled for before its body is
        // read.
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.SUBMIT_DOCTOR_SELF_INFO) != null);

        RecordedRequest submit = TestApp.server().lastRequest(GlobalConstants.SUBMIT_DOCTOR_SELF_INFO);
        JSONObject sent = JSON.parseObject(submit.getBody().readUtf8());
        assertEquals("11010519491231002X", sent.getString("identityId"));
        assertEquals(JSON.parseObject(hospital).getLongValue("id"), sent.getLongValue("hospitalId"));
        assertEquals(JSON.parseObject(dept).getString("id"), sent.getString("departmentId"));
        assertEquals("31", sent.getString("titleId"));
        // The uploaded links keep the local names: front_.png and back_.png from the two scans,
        // and licence.png from the pick.
        assertTrue(sent.getString("fileIdentityFront").contains("front_.png"));
        assertTrue(sent.getString("fileIdentityBack").contains("back_.png"));
        assertTrue(sent.getString("fileDocQuality").contains("licence.png"));
        // The form must close before the list row is tapped again below.
        TestApp.runUntil(form::isFinishing);

        // With the list seed unchanged, the same row now opens the info screen rather than the
        // form.
        DoctorAuthenticationInfoActivity reopened = Picks.certify(R.id.rv_persion_auth, "医生认证", DoctorAuthenticationInfoActivity.class);
        TextView idNumber = reopened.findViewById(R.id.identity_num);
        // The fields stay empty until the info screen's request answers.
        TestApp.runUntil(() -> idNumber.length() > 0);
        assertEquals("11010519491231002X", idNumber.getText().toString());
        assertEquals("心内科", ((TextView) reopened.findViewById(R.id.tv_select_administrative_office)).getText().toString());
        assertEquals("主治医师", ((TextView) reopened.findViewById(R.id.tv_select_occupation_name)).getText().toString());
    }
}
