package com.org.weiyilewen.module.mine.myfollowup;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.utils.finapp.FinAppIdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * G10: a patient's follow-up plans list from the server; a tap opens the plan's detail page in
 * the case-book applet (through the main screen, which starts the applets the cards ask for).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi") // a phone's screen: on Robolectric's default 470 dp the list gets no room
public class FollowUpPlansTest {

    @Test
    public void aPlanOfThePatientOpensInTheApplet() throws Exception {
        TestApp.login("13900000741");
        String plan = TestApp.server().seed(GlobalConstants.CASE_FOLLOW_UP_PAGE,
                "{\"patientUserId\":\"9002\",\"name\":\"术后化疗随访\",\"progress\":1}");
        Robolectric.buildActivity(MainActivity.class).setup();
        MyFollowUpActivity plans = Robolectric.buildActivity(MyFollowUpActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyFollowUpActivity.class).putExtra("patientUserId", "9002")).setup().get();
        RecyclerView rows = plans.findViewById(R.id.rv_data);
        View row = TestViews.row(rows, "术后化疗随访");
        assertEquals("进行中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());

        tap(row);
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
        View list = plans.findViewById(R.id.refresh);
        TestApp.runUntil(() -> { // the user scrolls the list to its end and pulls on
            Ui.dragUp(list);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return rows.getAdapter().getItemCount() > 10;
        });
        TestApp.runUntil(() -> rows.getAdapter().getItemCount() == 11);
    }
}
