/*
 * Robolectric tests of the system notice list, opened from the intent that MineTab's message row
 * starts. Notices are seeded on the stub server with their readStatus and customParams. Each tap
 * is then checked twice: on the row's unread mark or the read request, and on the activity the tap
 * starts, read from the application's queue of started activities. The second test covers a notice
 * whose customParams hold an empty service state.
 */
package com.org.weiyilewen.module.message.notice;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.ma.MaApplyActivity;
import com.org.weiyilewen.module.message.detail.MessageDetailActivity;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.consultation.CaseConsultationOpenedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.org.weiyilewen.app.TestViews.row;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * System notices; tapping an unread one marks it read on the server and opens what it is
 * about: a plain notice its text, an assistant's application the application.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemNoticeTest {

    @Test
    public void aTappedNoticeIsReadAndOpensWhatItIsAbout() throws Exception {
        TestApp.login("13900000601");
        // Keeps the server id of the plain notice, which the read request's path must carry.
        String plain = JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_NOTICE_SYSTEM_LIST,
                "{\"title\":\"认证已通过\",\"message\":\"您的医生认证已通过\",\"readStatus\":0}")).getString("id");
        // This notice's customParams mark it as an assistant's application and carry the assistant
        // id as the string "6601".
        TestApp.server().seed(GlobalConstants.GET_NOTICE_SYSTEM_LIST,
                "{\"title\":\"医助申请\",\"message\":\"张医助申请成为您的医助\",\"readStatus\":0,\"customParams\":{\"maNotice\":\"1\",\"maId\":\"6601\"}}");
        SystemNoticeActivity notices = Robolectric.buildActivity(SystemNoticeActivity.class, new MineTab().tap(R.id.ll_message)).setup().get();
        RecyclerView rows = notices.findViewById(R.id.rv_notice);
        View clear = notices.findViewById(R.id.tv_right);
        // The clear-all button's right edge must lie inside its parent's width, not at or past it.
        assertTrue("清除全部 stands off the bar's right edge", clear.getRight() < ((View) clear.getParent()).getWidth());

        View unread = row(rows, "认证已通过").findViewById(R.id.v_notice_unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        tap(row(rows, "认证已通过"));
        // The unread dot hides only after the read call answers, so the test waits for it rather
        // than checking at once.
        TestApp.runUntil(() -> row(rows, "认证已通过").findViewById(R.id.v_notice_unread).getVisibility() == View.GONE);
        // The sixth path segment (index 5) of the read URL is the notice id kept above.
        assertEquals(plain, TestApp.server().lastRequest(GlobalConstants.POST_NOTICE_READ).getRequestUrl().pathSegments().get(5));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("您的医生认证已通过", detail.getStringExtra("content"));

        tap(row(rows, "医助申请"));
        Intent application = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MaApplyActivity.class.getName(), application.getComponent().getClassName());
        // The id given as a string in customParams must arrive as the long extra 6601; the default
        // -1 shows a missing extra.
        assertEquals(6601L, application.getLongExtra("maId", -1));
    }

    @Test
    public void aServiceNoticeWithoutItsStateOpensTheServiceSettings() throws Exception {
        TestApp.login("13900000602");
        // Already read (readStatus 1) and with isMaManngerService an empty string; the test
        // expects this to open the service settings with status 0.
        TestApp.server().seed(GlobalConstants.GET_NOTICE_SYSTEM_LIST,
                "{\"title\":\"服务开通\",\"message\":\"个案管理服务待开通\",\"readStatus\":1,\"customParams\":{\"isMaManngerService\":\"\"}}");
        SystemNoticeActivity notices = Robolectric.buildActivity(SystemNoticeActivity.class, new MineTab().tap(R.id.ll_message)).setup().get();

        tap(row(notices.findViewById(R.id.rv_notice), "服务开通"));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CaseConsultationOpenedActivity.class.getName(), service.getComponent().getClassName());
        // The default -1 tells a missing status extra apart from the 0 expected.
        assertEquals(0, service.getIntExtra("status", -1));
    }
}
