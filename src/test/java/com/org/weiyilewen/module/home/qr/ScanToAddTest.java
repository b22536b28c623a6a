package com.org.weiyilewen.module.home.qr;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.login.register.InputPhonesActivity;
import com.org.weiyilewen.module.ma.DoctorAddFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * F9: a scanned code is looked up on the server; a doctor who scans a colleague's code adds them as a
 * contact, and someone not logged in who scans an invite code goes to registration with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanToAddTest {

    @Test
    public void aDoctorScanningAColleaguesCodeAddsThemAsAContact() throws Exception {
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"13900000591\",\"auditStatus\":2}");
        TestApp.login("13900000591");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO_SCAN, "{\"code\":\"QR-6591\",\"userId\":6591,\"userType\":2,\"realName\":\"钱医生\"}");
        Intent opened = scan("QR-6591");
        assertEquals(DoctorAddFriendActivity.class.getName(), opened.getComponent().getClassName());

        DoctorAddFriendActivity add = Robolectric.buildActivity(DoctorAddFriendActivity.class, opened).setup().get();
        assertEquals("钱医生", ((TextView) add.findViewById(R.id.tv_name)).getText().toString());
        TextView confirm = add.findViewById(R.id.tv_confirm);
        assertEquals("添加联系人", confirm.getText().toString());
        tap(confirm);
        TestApp.runUntil(add::isFinishing);
        String sent = TestApp.server().lastRequest(GlobalConstants.ADD_FRIEND).getBody().readUtf8();
        assertEquals("6591", JSON.parseObject(sent).getString("userId"));
    }

    @Test
    public void anInviteCodeScannedLoggedOutOpensRegistrationWithIt() throws Exception {
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO_SCAN, "{\"code\":\"QR-6592\",\"userId\":6592,\"userType\":2,\"promoterCode\":\"P6592\"}");
        Intent opened = scan("QR-6592");
        assertEquals(InputPhonesActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("P6592", opened.getStringExtra("promoterCode"));
    }

    /** Scans the text on the scan screen and returns the screen it opens. */
    private static Intent scan(String text) throws Exception {
        QRScanActivity scanner = Robolectric.buildActivity(QRScanActivity.class).setup().get();
        scanner.onScanQRCodeSuccess(text);
        TestApp.runUntil(scanner::isFinishing);
        return shadowOf(scanner).getNextStartedActivity();
    }
}
