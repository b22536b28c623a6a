package com.org.weiyilewen.module.mine.consultation;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.message.notice.SystemNoticeActivity;
import com.org.weiyilewen.module.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * G15: a case manager opens the service the review sent back from its notice: the screen shows
 * the stored service and why it was rejected; a corrected fee, with the service package's name
 * typed, goes back as an update of the same service.
 */
@RunWith(RobolectricTestRunner.class)
public class CaseManagerServiceTest {

    @Test
    public void aRejectedServiceShowsWhyAndIsResubmittedAsAnUpdate() throws Exception {
        TestApp.login("13900000751");
        long user = SPUtils.getInstance().getLong("user_id");
        String service = TestApp.server().seed(GlobalConstants.CHECK_MA_MANAGER_SERVICE_OPEN + user, "{\"userId\":" + user
                + ",\"serviceStatus\":3,\"status\":1,\"serviceType\":0,\"realName\":\"李护士\",\"avatar\":\"a.png\",\"serviceLevel\":\"2\","
                + "\"diseaseIdList\":[\"11\"],\"diseaseList\":[\"肺癌\"],\"serviceFee\":\"50.00\",\"customTags\":\"肺癌;随访\",\"dictTags\":\"\","
                + "\"areaExperience\":\"<p>肺癌术后管理</p>\",\"serviceDetail\":\"\",\"pricePerSeason\":\"-1\",\"pricePerYear\":\"-1\","
                + "\"rejectReasonList\":[\"头像不清晰\"],\"auditRemark\":\"\"}");
        TestApp.server().seed(GlobalConstants.GET_NOTICE_SYSTEM_LIST, "{\"title\":\"服务审核未通过\",\"message\":\"请修改后重新提交\","
                + "\"readStatus\":0,\"customParams\":{\"isCaseManagerService\":\"3\"}}");
        SystemNoticeActivity notices = Robolectric.buildActivity(SystemNoticeActivity.class, new MineTab().tap(R.id.ll_message)).setup().get();
        tap(TestViews.row(notices.findViewById(R.id.rv_notice), "服务审核未通过"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CaseConsultationOpenedActivity screen = Robolectric.buildActivity(CaseConsultationOpenedActivity.class, opened).setup().get();
        TextView reason = screen.findViewById(R.id.tv_no);
        TestApp.runUntil(() -> reason.getText().length() > 0);
        assertEquals("驳回原因：1:头像不清晰;", reason.getText().toString());
        assertEquals("中级", ((TextView) screen.findViewById(R.id.tv_case)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_consult)).setText("80");
        ((EditText) screen.findViewById(R.id.et_exclusive_name)).setText("肺癌术后随访");
        tap(screen.findViewById(R.id.tv_submit));
        TestApp.runUntil(screen::isFinishing);

        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.CASE_MANAGER_UPDATE).getBody().readUtf8());
        assertEquals(JSON.parseObject(service).getString("id"), sent.getString("id"));
        assertEquals("80", sent.getString("serviceFee"));
        assertEquals("肺癌,随访", sent.getString("tags"));
        assertEquals("11", sent.getJSONArray("diseaseIdList").getString(0));
    }
}
