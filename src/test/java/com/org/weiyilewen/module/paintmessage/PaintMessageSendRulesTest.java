package com.org.weiyilewen.module.paintmessage;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.scale.ScaleBean;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

/**
 * The two send modes of a scale: scheduling is refused until a time is picked, and sending now puts
 * the scale's card into the patient's chat at once.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintMessageSendRulesTest {

    @Test
    public void schedulingNeedsATimeAndSendingNowDeliversTheCard() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).initTUIKit();
        TestApp.login("13900000071");
        String doctor = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        String scaleId = JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_MY_CUSTOMIZED_ASSESSMENT,
                "{\"title\":\"抑郁自评量表\"}")).getString("id");
        TestApp.server().seed(GlobalConstants.MineFamilyGroups, "{\"userId\":7002,\"realName\":\"周八\",\"diseaseList\":[]}");
        ScaleBean.setTo("7002");
        ScaleBean.setState("1");
        ScaleBean.setAssessmentId(scaleId);
        PaintMessageActivity activity = Robolectric.buildActivity(PaintMessageActivity.class,
                new Intent().putExtra("from", doctor).putExtra("to", "7002").putExtra("url", "")).setup().get();

        RecordedRequest before = TestApp.server().lastRequest(GlobalConstants.SEND_2IM);
        activity.bgs.performClick();
        activity.sub.performClick();
        assertEquals("请选择发送时间", ShadowToast.getTextOfLatestToast());
        assertSame(before, TestApp.server().lastRequest(GlobalConstants.SEND_2IM));
        assertFalse(activity.isFinishing());

        activity.bg.performClick();
        Thread.sleep(2000); // submit taps within 2 s of the last are dropped
        activity.sub.performClick();
        TestApp.runUntil(activity::isFinishing);
        assertEquals("", JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SEND_2IM).getBody().readUtf8())
                .getString("scheduleTime"));
        List<String> cards = new ArrayList<>();
        V2TIMManager.runAs("7002", () -> V2TIMManager.getMessageManager().getC2CHistoryMessageList(doctor, 10,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        messages.forEach(m -> cards.add(JSON.parseObject(new String(m.getCustomElem().getData())).getString("surveyName")));
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                }));
        assertEquals("[抑郁自评量表]", cards.toString());
    }
}
