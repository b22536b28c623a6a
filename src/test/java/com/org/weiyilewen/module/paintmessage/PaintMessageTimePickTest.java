package com.org.weiyilewen.module.paintmessage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.scale.ScaleActiivity;
import com.org.weiyilewen.module.scale.ScaleBean;
import com.org.weiyilewen.module.statusscore.StatusScoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sending a scale to a patient at a chosen time: the scale picked in the list, "send it myself",
 * then the send-time row opens the date-time picker; the user taps a row on each wheel and OK, the
 * screen shows the picked time, and submitting sends it as the scale's scheduled time.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintMessageTimePickTest {

    @Test
    public void aScaleScheduledAtThePickedTimeReachesTheServer() throws Exception {
        TestApp.login("13900000061");
        String from = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        String scaleId = JSON.parseObject(TestApp.server().seed(GlobalConstants.GET_MY_CUSTOMIZED_ASSESSMENT,
                "{\"title\":\"焦虑自评量表\"}")).getString("id");
        TestApp.server().seed(GlobalConstants.MineFamilyGroups,
                "{\"userId\":7001,\"realName\":\"李四\",\"sex\":1,\"age\":\"40\",\"phone\":\"13800001234\",\"diseaseList\":[]}");
        // The patient's chat opens the scale list: it names the chat and its kind (not a group).
        ScaleBean.setTo("7001");
        ScaleBean.setState("1");
        ScaleActiivity scales = Robolectric.buildActivity(ScaleActiivity.class,
                new Intent().putExtra("from", from).putExtra("to", "7001")).setup().get();
        RecyclerView list = scales.findViewById(R.id.re);
        TestApp.runUntil(() -> ShownText.row(list, "焦虑自评量表") != null);
        ShownText.row(list, "焦虑自评量表").findViewById(R.id.bg).performClick();
        scales.findViewById(R.id.sub).performClick();
        StatusScoreActivity score = next(scales, StatusScoreActivity.class);
        score.findViewById(R.id.sub).performClick();
        PaintMessageActivity activity = next(score, PaintMessageActivity.class);
        TestApp.runUntil(() -> activity.name.getText().toString().equals("李四"));

        activity.bgs.performClick();
        activity.time_value.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collectWheels(picker.getWindow().getDecorView(), wheels);
        // year, month, day, hour, minute (second is hidden): next year, 3, 7, then the last hour
        // and minute the range allows, 23:59, whatever the time now.
        tap(wheels.get(0), 1);
        tap(wheels.get(1), 2);
        tap(wheels.get(2), 6);
        tap(wheels.get(3), wheels.get(3).getCount() - 1);
        tap(wheels.get(4), wheels.get(4).getCount() - 1);
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        String picked = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-03-07 23:59";
        assertEquals(picked, activity.time_text_value.getText().toString());

        activity.sub.performClick();
        TestApp.runUntil(activity::isFinishing);
        String sent = TestApp.server().lastRequest(GlobalConstants.SEND_2IM).getBody().readUtf8();
        assertEquals(picked + ":00", JSON.parseObject(sent).getString("scheduleTime"));
        assertEquals(scaleId, JSON.parseObject(sent).getString("assessmentId"));
        assertEquals("7001", JSON.parseObject(sent).getString("patientId"));
        assertTrue(scales.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void tap(WheelView wheel, int position) {
        wheel.performItemClick(null, position, position);
    }

    private static void collectWheels(View view, List<WheelView> wheels) {
        if (view instanceof WheelView) {
            if (view.getVisibility() == View.VISIBLE) {
                wheels.add((WheelView) view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
