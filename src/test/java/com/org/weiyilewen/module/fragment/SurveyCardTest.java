package com.org.weiyilewen.module.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.org.weiyilewen.R;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.scalehistory.ScaleHistoryActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.model.EventSurvey;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.tencent.qcloud.tuicore.TUILogin;

import static com.org.weiyilewen.app.TestViews.row;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;

/**
 * F4: the chat's survey action (an EventSurvey, which MainActivity receives) lists the doctor's
 * follow-up surveys (type 0) or own assessments (type 1); the one picked reaches the chat as a card,
 * and a sent assessment joins the patient's scale history, to be completed.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyCardTest {

    @Test
    public void aPickedSurveyShowsAsACardInTheChat() throws Exception {
        TestApp.server().seed(GlobalConstants.LIST_SURVEY, "{\"title\":\"术后随访问卷\"}");
        TUIC2CChatActivity chat = pick("13900000541", 0, "survey", "术后随访问卷");
        TestApp.runUntil(() -> chat.findViewById(R.id.tv_satisfaction_title) != null);
        assertEquals("术后随访问卷", ((TextView) chat.findViewById(R.id.tv_satisfaction_title)).getText().toString());
    }

    @Test
    public void aPickedAssessmentShowsAsACardInTheChat() throws Exception {
        TestApp.server().seed(GlobalConstants.GET_MY_CUSTOMIZED_ASSESSMENT, "{\"title\":\"术前评估表\"}");
        TUIC2CChatActivity chat = pick("13900000542", 1, "assessment", "术前评估表");
        TestApp.runUntil(() -> chat.findViewById(R.id.tv_name) != null);
        assertEquals("术前评估表", ((TextView) chat.findViewById(R.id.tv_name)).getText().toString());

        ScaleHistoryActivity history = Robolectric.buildActivity(ScaleHistoryActivity.class, new Intent()
                .putExtra("to", "patient-of-" + SPUtils.getInstance().getLong("user_id"))).setup().get();
        View screen = history.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(screen, "术前评估表") != null);
        View sent = ShownText.row(screen, "术前评估表");
        assertEquals("待完成", ((TextView) sent.findViewById(R.id.text)).getText().toString());
    }

    /** In a chat with a patient, asks for the sheet of this type and taps the row of this title. */
    private static TUIC2CChatActivity pick(String mobile, int type, String tag, String title) throws Exception {
        TestApp.login(mobile);
        String doctor = TUILogin.getLoginUser();
        Robolectric.buildActivity(MainActivity.class).setup();
        TUIC2CChatActivity chat = Robolectric.buildActivity(TUIC2CChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TUIC2CChatActivity.class).putExtra("chatType", 1).putExtra("chatId", "patient-of-" + doctor)).setup().get();
        EventSurvey event = new EventSurvey();
        event.from = doctor;
        event.to = "patient-of-" + doctor;
        event.type = type;
        event.activity = chat;
        EventBus.getDefault().post(event);
        TestApp.runUntil(() -> chat.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment sheet = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(tag);
        tap(row(sheet.getDialog().findViewById(R.id.rl_record), title));
        TestApp.runUntil(() -> !sheet.isAdded());
        return chat;
    }
}
