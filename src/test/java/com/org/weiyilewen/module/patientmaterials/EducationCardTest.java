/*
 * Sends an education post from a patient's chat and follows the resulting card back to a materials
 * list. The same post is seeded twice, under contentList with the doctor as publisher and under
 * getPostList, and the test picks it, submits, waits for the card to show in the chat and taps its
 * 查看.
 */
package com.org.weiyilewen.module.patientmaterials;

import android.view.View;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.patienteducation.PatientEducationActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import com.tencent.qcloud.tuicore.TUILogin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

/**
 * Education posts picked in a patient's chat reach the chat as the backend's card; the card
 * opens the list of its posts, as the backend keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class EducationCardTest {

    @Test
    public void theCardOfTheSentPostsOpensTheirList() throws Exception {
        TestApp.login("13900000751");
        String doctor = TUILogin.getLoginUser();
        // publisher is inserted unquoted, so the login user's IM id must be numeric text for the
        // JSON to parse.
        TestApp.server().seed(GlobalConstants.contentList, "{\"publisher\":" + doctor + ",\"postId\":\"7511\",\"categoryId\":2,"
                + "\"postInfo\":{\"id\":\"7511\",\"postId\":\"7511\",\"title\":\"高血压饮食指导\",\"categoryId\":2}}");
        TestApp.server().seed(GlobalConstants.getPostList, "{\"postId\":\"7511\",\"title\":\"高血压饮食指导\",\"categoryId\":2}");
        TUIC2CChatActivity chat = Chats.patientChat("7510", "蒋患者");
        Chats.more(chat, "患教科普");
        PatientEducationActivity education = Chats.next(PatientEducationActivity.class);
        View list = education.findViewById(R.id.re);
        TestApp.runUntil(() -> ShownText.row(list, "高血压饮食指导") != null);
        // checkBoxs in the row selects the post, and sub submits; the screen finishing marks the
        // send as done.
        Ui.tap(ShownText.row(list, "高血压饮食指导").findViewById(R.id.checkBoxs));
        Ui.tap(education.findViewById(R.id.sub));
        TestApp.runUntil(education::isFinishing);

        // The appearance of ll_agree in the chat window marks that the card has arrived.
        TestApp.runUntil(() -> chat.findViewById(R.id.ll_agree) != null);
        assertNotNull("the card lists its post", ShownText.find(chat.getWindow().getDecorView(), "高血压饮食指导"));
        Chats.tap(chat, "查看");
        PatientMaterialsActivity materials = Chats.next(PatientMaterialsActivity.class);
        // The materials screen loads asynchronously, so the post's title is awaited rather than
        // asserted at once.
        TestApp.runUntil(() -> ShownText.find(materials.getWindow().getDecorView(), "高血压饮食指导") != null);
    }
}
