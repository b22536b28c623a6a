package com.org.weiyilewen.module.newmeeting;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.main.MainActivity;
import com.tencent.cloud.tuikit.roomkit.model.manager.RoomEngineManager;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * My meetings (the workstation's meeting tile): a listed meeting opens its room, created and
 * entered in the room service; a reserved meeting reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest {
    private MeetingActivity meetings;

    @Before
    public void openMeetings() throws Exception {
        TestApp.login("13900000812");
        TestApp.server().seed(GlobalConstants.MEETING_LIST, "{\"roomId\":8801,\"roomName\":\"科室周会\",\"status\":2,\"meetingCreateUserName\":\"王医生\"}");
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.runUntil(() -> V2TIMManager.getInstance().getLoginUser() != null);
        Intent tile = new Intent().putExtra("key", "meeting").putExtra("name", "会议").putExtra("userName", "王医生");
        meetings = Robolectric.buildActivity(MeetingActivity.class, tile).setup().get();
    }

    @Test
    public void aListedMeetingOpensItsRoom() throws Exception {
        RecyclerView rooms = meetings.findViewById(R.id.rv_room);
        TestApp.runUntil(() -> rooms.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = rooms.findViewHolderForAdapterPosition(0);
        assertEquals("科室周会", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());

        tap(row.itemView.findViewById(R.id.rl_item));
        TestApp.runUntil(() -> RoomEngineManager.sharedInstance().getRoomStore().roomInfo != null);
        assertEquals("8801", RoomEngineManager.sharedInstance().getRoomStore().roomInfo.roomId);
        assertEquals("科室周会", RoomEngineManager.sharedInstance().getRoomStore().roomInfo.name);
    }

    @Test
    public void aReservedMeetingReachesTheServer() throws Exception {
        tap(meetings.findViewById(R.id.ll_order_room));
        Intent intent = shadowOf(meetings).getNextStartedActivity();
        ReserveMeetingActivity reserve = Robolectric.buildActivity(ReserveMeetingActivity.class, intent).setup().get();
        ((TextView) reserve.findViewById(R.id.tv_starttime)).setText("2099-01-01 10:00:00");
        tap(reserve.findViewById(R.id.tv_right));

        TestApp.runUntil(reserve::isFinishing);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.RESERVE_MEETING).getBody().readUtf8());
        assertEquals("王医生预定的会议", sent.getString("roomName"));
        assertEquals("2099-01-01 10:00:00", sent.getString("startTime"));
        assertEquals("30", sent.getString("meetingDuration"));
    }
}
