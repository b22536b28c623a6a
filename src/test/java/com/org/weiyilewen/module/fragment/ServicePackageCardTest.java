/*
 * One test logs in as a doctor and seeds one service package. It opens a patient chat's 服务包 tool
 * and waits for the sheet under the tag service_package. It then picks the package, shares it into
 * the chat, and checks the card the chat shows. The card must show the seeded name, plus 团队服务 for
 * serviceNature 1.
 */
package com.org.weiyilewen.module.fragment;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.app.TestViews.row;
import static org.junit.Assert.assertEquals;

/**
 * A patient's chat's service-package tool lists the doctor's packages (MainActivity shows the
 * sheet); the one sent reaches the chat as the backend's card, with the package's name and kind (the
 * holder App.initTUIKit registered for "send_service_package").
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePackageCardTest {

    @Test
    public void aSentServicePackageShowsAsACardInTheChat() throws Exception {
        TestApp.login("13900000701");
        // With serviceNature 1, the kind shown on the card below is expected to be 团队服务.
        TestApp.server().seed(GlobalConstants.CASE_MANAGER_SERVICE_INFO, "{\"packageName\":\"术后康复包\",\"cover\":\"\",\"serviceNature\":1}");
        TUIC2CChatActivity chat = Chats.patientChat("6701", "孙患者");
        Chats.more(chat, "服务包");
        // The sheet is added through the fragment manager after the tool's tap, so the test waits
        // for its tag before reading it.
        TestApp.runUntil(() -> chat.getSupportFragmentManager().findFragmentByTag("service_package") != null);
        DialogFragment sheet = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("service_package");
        RecyclerView rows = sheet.getDialog().findViewById(R.id.rl_record);
        Ui.tap(row(rows, "术后康复包"));
        Ui.tap(sheet.getDialog().findViewById(R.id.tv_share_im));
        // The sheet removing itself marks the end of the share step.
        TestApp.runUntil(() -> !sheet.isAdded());

        // The card's views show up in the chat only after the message arrives, so the test waits
        // for tv_desc first.
        TestApp.runUntil(() -> chat.findViewById(R.id.tv_desc) != null);
        assertEquals("术后康复包", ((TextView) chat.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("团队服务", ((TextView) chat.findViewById(R.id.tv_desc)).getText().toString());
    }
}
