package com.org.weiyilewen.module.patient.detail;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A patient's detail shows what the server keeps of them; removing the patient asks for a
 * confirmation that unlocks after five seconds, then the server drops the patient and the screen
 * closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailRemoveTest {

    @Test
    public void theDetailShowsThePatientAndRemovingDropsThemOnTheServer() throws Exception {
        TestApp.login("13900000064");
        TestApp.server().seed(GlobalConstants.PATIENT_DETAIL,
                "{\"userId\":7201,\"realName\":\"王五\",\"sex\":1,\"age\":50,\"phone\":\"13800007201\"}");
        PatientDetailActivity detail = Robolectric.buildActivity(PatientDetailActivity.class,
                new Intent().putExtra("pid", 7201L).putExtra("whereCome", "patient_detail")).setup().get();
        TextView name = detail.findViewById(R.id.tv_name);
        TestApp.runUntil(() -> "王五".equals(name.getText().toString()));
        assertEquals("13800007201", ((TextView) detail.findViewById(R.id.tv_phone)).getText().toString());

        tap(detail.findViewById(R.id.tv_delete_patient_from_list));
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_patient);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(confirm.isEnabled());
        tap(confirm);
        TestApp.runUntil(detail::isFinishing);
        assertEquals("/lwyx-user/app/doctor/patientManage/removePatient/7201",
                TestApp.server().lastRequest(GlobalConstants.DELETE_PATIENT_URL).getPath());
    }
}
