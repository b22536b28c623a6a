package com.org.weiyilewen.module.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.scale.ScaleActiivity;
import com.org.weiyilewen.module.scalehistory.ScaleHistoryActivity;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.app.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A patient's chat's survey and pre-assessment tools (an EventSurvey, which MainActivity
 * receives) list the doctor's follow-up surveys or own assessments; the one picked reaches the chat
 * as a card, which opens that survey's or assessment's page (MainActivity takes the card's
 * EventCase or EventAssessmentBean), and a sent assessment joins the patient's scale history, to
 * be completed.
 */
@RunWith(RobolectricTestRunner.class)
public class SurveyCardTest {

    @Test
    public void aPickedSurveyShowsAsACardThatOpensTheSurvey() throws Exception {
        String page = TestApp.server().url() + "/h5/survey/541";
        TestApp.server().seed(GlobalConstants.LIST_SURVEY, "{\"title\":\"术后随访问卷\",\"url\":\"" + page + "\"}");
        TUIC2CChatActivity chat = pick("13900000541", "问卷", "survey", "术后随访问卷");
        TestApp.runUntil(() -> chat.findViewById(R.id.tv_satisfaction_title) != null);
        assertEquals("术后随访问卷", ((TextView) chat.findViewById(R.id.tv_satisfaction_title)).getText().toString());

        Ui.tap(chat.findViewById(R.id.ll_questionnaire));
        assertOpens(page);
    }

    @Test
    public void aPickedAssessmentShowsAsACardThatOpensTheAssessment() throws Exception {
        String page = TestApp.server().url() + "/h5/assessment/542";
        TestApp.server().seed(GlobalConstants.GET_MY_CUSTOMIZED_ASSESSMENT, "{\"title\":\"术前评估表\",\"linkResult\":\"" + page + "\"}");
        TUIC2CChatActivity chat = pick("13900000542", "预评估", "assessment", "术前评估表");
        TestApp.runUntil(() -> chat.findViewById(R.id.tv_name) != null);
        assertEquals("术前评估表", ((TextView) chat.findViewById(R.id.tv_name)).getText().toString());
        Ui.tap(chat.findViewById(R.id.ll_agree));
        assertOpens(page);

        Chats.more(chat, "量表");
        Ui.tap(Chats.next(ScaleActiivity.class).findViewById(R.id.iv_close));
        ScaleHistoryActivity history = Chats.next(ScaleHistoryActivity.class);
        View screen = history.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(screen, "术前评估表") != null);
        View sent = ShownText.row(screen, "术前评估表");
        assertEquals("待完成", ((TextView) sent.findViewById(R.id.text)).getText().toString());
    }

    /** The web page that opened next shows this address. */
    private static void assertOpens(String page) throws InterruptedException {
        Intent opened = TestApp.nextStarted();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("url"));
    }

    /** A doctor, in a chat with a patient, the tool of this word, then the sheet's row of this title. */
    private static TUIC2CChatActivity pick(String mobile, String tool, String tag, String title) throws Exception {
        TestApp.loginAs(mobile, 2);
        TUIC2CChatActivity chat = Chats.patientChat("6541", "钱患者");
        Chats.more(chat, tool);
        TestApp.runUntil(() -> chat.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment sheet = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag(tag);
        View row = row(sheet.getDialog().findViewById(R.id.rl_record), title);
        assertFalse("no row is marked before a pick", row.findViewById(R.id.select_image).isShown());
        Ui.tap(row);
        TestApp.runUntil(() -> !sheet.isAdded());
        return chat;
    }
}
