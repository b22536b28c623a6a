package com.org.weiyilewen.module.mine.myfollowup;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.caserecord.CaseRecordActivity;
import com.org.weiyilewen.utils.finapp.FinAppIdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * G10: a patient's follow-up plans, from the case-record book of the patient's chat, list from the
 * server; a tap opens the plan's detail page in the case-book applet (through the main screen, which
 * starts the applets the cards ask for).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpPlansTest {

    @Test
    public void aPlanOfThePatientOpensInTheApplet() throws Exception {
        TestApp.login("13900000741");
        String plan = TestApp.server().seed(GlobalConstants.CASE_FOLLOW_UP_PAGE,
                "{\"patientUserId\":\"9002\",\"name\":\"术后化疗随访\",\"progress\":1}");
        TestApp.server().seed(GlobalConstants.GET_PATIENT_INFO_NEW, "{\"userId\":9002,\"realName\":\"冯患者\",\"planCount\":1}");
        Chats.more(Chats.patientChat("9002", "冯患者"), "病历本");
        CaseRecordActivity book = Chats.next(CaseRecordActivity.class);
        TestApp.runUntil(() -> ShownText.find(book.getWindow().getDecorView(), "1个计划") != null); // the patient's header
        Chats.tap(book, "随访计划");
        MyFollowUpActivity plans = Chats.next(MyFollowUpActivity.class);
        RecyclerView rows = plans.findViewById(R.id.rv_data);
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals("进行中", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status)).getText().toString());

        Ui.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(Looper.getMainLooper()).idle();
        IFinAppletRequest applet = null;
        for (IFinAppletRequest running : FinAppClient.INSTANCE.getAppletApiManager().getRunningApplets()) {
            if (running.getAppId().equals(FinAppIdBean.getBook())) applet = running;
        }
        assertEquals("pages/followupDetail/followupDetail?id=" + com.alibaba.fastjson.JSON.parseObject(plan).getString("id"),
                applet.getStartParams().get("path"));
    }

    @Test
    public void moreThanAPageOfPlansLoadsTheNextPage() throws Exception {
        TestApp.login("13900000742");
        for (int i = 0; i < 11; i++) {
            TestApp.server().seed(GlobalConstants.CASE_FOLLOW_UP_PAGE, "{\"patientUserId\":\"9003\",\"name\":\"随访" + i + "\",\"progress\":0}");
        }
        MyFollowUpActivity plans = Robolectric.buildActivity(MyFollowUpActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyFollowUpActivity.class).putExtra("patientUserId", "9003")).setup().get();
        RecyclerView rows = plans.findViewById(R.id.rv_data);
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertTrue(plans.refresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() == 11);
    }
}
