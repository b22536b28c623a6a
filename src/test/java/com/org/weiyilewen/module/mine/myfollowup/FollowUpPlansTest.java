package com.org.weiyilewen.module.mine.myfollowup;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.caserecord.CaseRecordActivity;
import com.org.weiyilewen.utils.finapp.FinAppIdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A patient's follow-up plans, from the case-record book of the patient's chat, list from the
 * server; a tap opens the plan's detail page in the case-book applet (through the main screen, which
 * starts the applets the cards ask for). Pulled at its end, a list of more than a page loads the next;
 * a search that finds none says 暂无数据.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpPlansTest {

    @Test
    public void aPlanOfThePatientOpensInTheApplet() throws Exception {
        TestApp.login("13900000741");
        String plan = TestApp.server().seed(GlobalConstants.CASE_FOLLOW_UP_PAGE,
                "{\"patientUserId\":\"9002\",\"name\":\"术后化疗随访\",\"progress\":1}");
        View row = TestViews.row(plans("9002", "冯患者", 1).findViewById(R.id.rv_data), "术后化疗随访");
        assertEquals("进行中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        Ui.tap(row);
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
        MyFollowUpActivity plans = plans("9003", "褚患者", 11);
        RecyclerView rows = plans.findViewById(R.id.rv_data);
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() == 10);
        View list = plans.findViewById(R.id.refresh);
        TestApp.runUntil(() -> { // the user scrolls the list to its end and pulls on
            Ui.dragUp(list);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return rows.getAdapter().getItemCount() > 10;
        });
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() == 11);
        ((EditText) plans.findViewById(R.id.et_search)).setText("化疗"); // a search that finds none says so
        TestApp.runUntil(() -> ShownText.find(rows, "暂无数据") != null);
    }

    /** The patient's follow-up plans: the patient's chat, its case-record book (once its header shows the plans' count), 随访计划. */
    private static MyFollowUpActivity plans(String patientId, String name, int count) throws InterruptedException {
        TestApp.server().seed(GlobalConstants.GET_PATIENT_INFO_NEW, "{\"userId\":" + patientId + ",\"realName\":\"" + name + "\",\"planCount\":" + count + "}");
        Chats.more(Chats.patientChat(patientId, name), "病历本");
        CaseRecordActivity book = Chats.next(CaseRecordActivity.class);
        TestApp.runUntil(() -> ShownText.find(book.getWindow().getDecorView(), count + "个计划") != null);
        Chats.tap(book, "随访计划");
        return Chats.next(MyFollowUpActivity.class);
    }
}
