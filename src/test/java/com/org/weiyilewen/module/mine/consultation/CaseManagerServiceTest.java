package com.org.weiyilewen.module.mine.consultation;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.message.notice.SystemNoticeActivity;
import com.org.weiyilewen.module.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * A case manager opens the service the review sent back from its notice: the screen shows
 * the stored service and why it was rejected; a corrected fee, with the service package's name
 * typed, goes back as an update of the same service. A certified case manager with no service yet
 * opens one from the notice that it can be opened: the form shows them as certified, its switches
 * open their panels (a service of one's own is added there and removed again by its words), and the package filled in is sent as a new service, whose form then says 审核中.
 * A package sent back reopens with its services, goes back as they were, and then reads as under review.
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
        CaseConsultationOpenedActivity screen = fromNotice("服务审核未通过", 3);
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

    @Test
    public void aSentBackPackageReopensWithItsServicesAndGoesBackUnderReview() throws Exception {
        TestApp.login("13900000753");
        long user = SPUtils.getInstance().getLong("user_id");
        // the package as the form sent it (its services in servicePackageList), sent back by the review
        TestApp.server().seed(GlobalConstants.CHECK_MA_MANAGER_SERVICE_OPEN + user, "{\"userId\":" + user + ",\"serviceStatus\":3,\"serviceType\":1,"
                + "\"avatar\":\"a.png\",\"serviceLevel\":\"2\",\"diseaseIdList\":[\"11\"],\"servicePackageName\":\"肺癌术后随访\",\"pricePerSeason\":\"300\","
                + "\"pricePerYear\":\"1000\",\"servicePackageList\":[{\"serviceItem\":\"图文咨询\",\"usageLimit\":\"2\"}],\"rejectReasonList\":[\"简介过短\"]}");
        SystemNoticeActivity notices = notice("服务审核未通过", 3);
        CaseConsultationOpenedActivity screen = open(notices, "服务审核未通过");
        View service = TestViews.row(screen.findViewById(R.id.rv_exclusive), "图文咨询");
        assertEquals("2", ((TextView) service.findViewById(R.id.tv_num)).getText().toString());
        tap(screen.findViewById(R.id.tv_submit)); // nothing picked again
        TestApp.runUntil(screen::isFinishing);
        JSONObject item = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.CASE_MANAGER_UPDATE).getBody().readUtf8())
                .getJSONArray("servicePackageList").getJSONObject(0);
        assertEquals("图文咨询 2", item.getString("serviceItem") + " " + item.getString("usageLimit"));

        CaseConsultationOpenedActivity again = open(notices, "服务审核未通过");
        TestApp.runUntil(() -> again.findViewById(R.id.cl_ing).isShown());
        assertFalse(again.findViewById(R.id.cl_no).isShown());
    }

    @Test
    public void aCaseManagerWithNoServiceOpensOneFromTheNotice() throws Exception {
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/8", "{\"phone\":\"13900000752\",\"auditStatus\":2,\"realName\":\"周护士\","
                + "\"customHospitalName\":\"市第一医院\",\"level\":\"2\",\"expiredDate\":\"2030-12-31\"}");
        TestApp.login("13900000752");
        String disease = JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_DISEASE_TYPE, "{\"diseaseName\":\"肺癌\"}")).getString("id");
        CaseConsultationOpenedActivity screen = fromNotice("个案管理服务可开通", 0);
        TestApp.runUntil(() -> "周护士".contentEquals(((TextView) screen.findViewById(R.id.tv_real_name)).getText()));
        assertEquals("中级", ((TextView) screen.findViewById(R.id.tv_case)).getText().toString());
        tap(screen.findViewById(R.id.sw_num)); // 次卡, then 服务包: each switch opens its panel
        assertTrue(screen.findViewById(R.id.ll_num).isShown());
        tap(screen.findViewById(R.id.sw_exclusive));
        assertTrue(screen.findViewById(R.id.ll_exclusive).isShown());
        View services = screen.findViewById(R.id.rv_exclusive);
        tap(ShownText.find(services, "添加服务")); // a blank service of one's own, with its 移除
        tap(ShownText.find(services, "移除"));
        assertNull(ShownText.find(services, "移除"));

        Picks.grantDevice();
        Picks.touch(screen.getWindow().getDecorView(), "上传头像");
        TestApp.nextStarted(); // the picture picker
        Picks.pick(Picks.image("portrait.png"));
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.POST_FILE) != null);
        TestApp.settle();
        tap(screen.findViewById(R.id.tv_specialty));
        TestApp.settle();
        DialogFragment diseases = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("case");
        Picks.tapRow(diseases.requireView().findViewById(R.id.rl_record), "肺癌");
        tap(diseases.requireView().findViewById(R.id.iv_dismiss));
        ((EditText) screen.findViewById(R.id.et_exclusive_name)).setText("肺癌术后随访");
        tap(TestViews.row(screen.findViewById(R.id.rv_exclusive), "图文咨询").findViewById(R.id.tv_add));
        EditText seasonal = screen.findViewById(R.id.et_seasonal_fee_consult);
        seasonal.setText("300");
        assertEquals("季度服务费", ((TextView) ((ViewGroup) seasonal.getParent()).getChildAt(0)).getText().toString()); // the fee beside its label
        ((EditText) screen.findViewById(R.id.et_annual_fee_consult)).setText("1000");
        tap(screen.findViewById(R.id.tv_submit));
        TestApp.runUntil(screen::isFinishing);

        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.CASE_MANAGER_ADD).getBody().readUtf8());
        assertEquals("肺癌术后随访", sent.getString("servicePackageName"));
        assertEquals(1, sent.getIntValue("serviceType"));
        JSONObject item = sent.getJSONArray("servicePackageList").getJSONObject(0);
        assertEquals("图文咨询 1", item.getString("serviceItem") + " " + item.getString("usageLimit"));
        assertEquals("300", sent.getString("pricePerSeason"));
        assertEquals("2", sent.getString("serviceLevel"));
        assertEquals(disease, sent.getJSONArray("diseaseIdList").getString(0));

        CaseConsultationOpenedActivity review = fromNotice("个案管理服务审核中", 1); // the new service, under review
        TextView state = review.findViewById(R.id.tv_status);
        TestApp.runUntil(state::isShown);
        assertEquals("审核中", state.getText().toString());
    }

    /** The service notice of this status, tapped in 系统通知 (from Mine): the form it opens. */
    private static CaseConsultationOpenedActivity fromNotice(String title, int status) throws Exception {
        return open(notice(title, status), title);
    }

    /** 系统通知 (from Mine), holding the service notice of this status. */
    private static SystemNoticeActivity notice(String title, int status) throws Exception {
        TestApp.server().seed(GlobalConstants.GET_NOTICE_SYSTEM_LIST, "{\"title\":\"" + title + "\",\"message\":\"请查看\","
                + "\"readStatus\":0,\"customParams\":{\"isCaseManagerService\":\"" + status + "\"}}");
        return Robolectric.buildActivity(SystemNoticeActivity.class, new MineTab().tap(R.id.ll_message)).setup().get();
    }

    /** The form the notice with this title opens. */
    private static CaseConsultationOpenedActivity open(SystemNoticeActivity notices, String title) throws Exception {
        tap(TestViews.row(notices.findViewById(R.id.rv_notice), title));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CaseConsultationOpenedActivity.class, opened).setup().get();
    }
}
