/*
 * Checks that a student certification is submitted with both photos and is then shown back as
 * under review. The form takes one photo per slot. The second slot appears only after the first is
 * filled, and each slot's 删除 has a width only when that slot holds a photo. The posted fileOther
 * lists the photos comma-separated, first slot first. Tapping 学生认证 again opens the read-only info
 * screen, which shows the major, the update time and the second photo slot.
 */
package com.org.weiyilewen.module.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertTrue;

/**
 * Certify as a student: name, major and two student-card photos are sent, and the row tapped
 * again opens the certification under review, with the major and the photos the server keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentAuthenticationTest {

    @Test
    public void theSubmittedStudentComesBackInTheForm() throws Exception {
        TestApp.login("13900000205");
        Picks.grantDevice();

        // An open 学生认证 in the personal list, so certify finds its row in rv_persion_auth.
        TestApp.server().seed(GlobalConstants.AUTH_INFO, "{personal:{auth:[{userType:7,auditStatus:0,title:'学生认证'}]}}");
        StudentAuthenticationActivity form = Picks.certify(R.id.rv_persion_auth, "学生认证", StudentAuthenticationActivity.class);
        TestApp.settle();
        ((EditText) form.findViewById(R.id.et_real_name)).setText("孙同学");
        ((EditText) form.findViewById(R.id.et_major)).setText("临床医学");
        // The touch lands on the control under the word and opens the picker for the first slot.
        Picks.touch(form.getWindow().getDecorView(), "学生证照片");
        Picks.pick(Picks.image("card1.png"));
        // The second slot shows once the first one holds a photo.
        TestApp.runUntil(() -> form.findViewById(R.id.rl_work_certificate_photo2).getVisibility() == View.VISIBLE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        View second = form.findViewById(R.id.rl_work_certificate_photo2);
        assertTrue(ShownText.find(form.findViewById(R.id.rl_work_certificate_photo1), "删除").getWidth() > 0);
        assertEquals(0, ShownText.find(second, "删除").getWidth()); // no photo, no remove
        // Searching only inside the second slot makes the touch land there and not on the first
        // slot's word.
        Picks.touch(second, "学生证照片");
        Picks.pick(Picks.image("card2.png"));
        // The second photo's view turning disabled is taken as the sign that its pick is done.
        TestApp.runUntil(() -> !form.findViewById(R.id.iv_work_certificate_photo2).isEnabled());
        tap(form.findViewById(R.id.tv_right));
        TestApp.runUntil(form::isFinishing);

        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SUBMIT_STUDENT_INFO).getBody().readUtf8());
        // fileOther joins the links with commas, so splitting gives one entry per photo.
        String[] photos = sent.getString("fileOther").split(",");
        assertEquals(2, photos.length);
        // The order follows the slots: card1 first, card2 second.
        assertTrue(photos[0].endsWith("card1.png") && photos[1].endsWith("card2.png"));

        // Tapping the same row again now opens the info screen instead of the form.
        StudentAuthenticationInfoActivity again = Picks.certify(R.id.rv_persion_auth, "学生认证", StudentAuthenticationInfoActivity.class);
        // On this screen, identity_num holds the major.
        TextView major = again.findViewById(R.id.identity_num);
        // The screen fills its fields after loading, so the test waits for the text to appear.
        TestApp.runUntil(() -> major.length() > 0);
        assertEquals("临床医学", major.getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_reviewing).getVisibility());
        String submitted = ((TextView) again.findViewById(R.id.tv_publish_time_reviewing)).getText().toString();
        // The update time reads 更新于, then a date as yyyy-MM-dd and a time as HH:mm; on failure,
        // the message shows the actual text.
        assertTrue(submitted, submitted.matches("更新于 \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // Two photos were kept, so the second slot shows.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_work_certificate_photo2).getVisibility());
    }
}
