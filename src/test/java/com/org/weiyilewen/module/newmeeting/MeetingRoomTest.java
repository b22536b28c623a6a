/*
 * Before each test, a setup step logs in, seeds one meeting with room id 8801 and the doctor's
 * info, opens the workstation on the main screen with a meeting tile, and builds the meetings
 * screen from the intent its row starts. One test taps the listed row and reads the room service's
 * store. Another seeds eleven more meetings and rebuilds the screen. The last goes through the
 * reserve form and reads the request the server got.
 */
package com.org.weiyilewen.module.newmeeting;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.workstation.WorkstationTilesTest;
import com.org.weiyilewen.module.main.MainActivity;
import com.tencent.cloud.tuikit.roomkit.model.manager.RoomEngineManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * My meetings (the workstation's meeting tile): a listed meeting opens its room, created and
 * entered in the room service; a list longer than a page loads the next one; a reserved meeting
 * reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest {
    /**
     * Set anew before each test, so no test sees another test's screen.
     */
    private MeetingActivity meetings;

    @Before
    public void openMeetings() throws Exception {
        TestApp.login("13900000812");
        TestApp.server().seed(GlobalConstants.MEETING_LIST, "{\"roomId\":8801,\"roomName\":\"科室周会\",\"status\":2,\"meetingCreateUserName\":\"王医生\"}");
        // The realName given here is the one the reserved meeting's default name is built from in
        // the last test.
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + SPUtils.getInstance().getLong("user_id") + ",\"realName\":\"王医生\"}");
        RecyclerView blocks = WorkstationTilesTest.workstation(Robolectric.buildActivity(MainActivity.class).setup().get(),
                "{\"funKey\":\"meeting\",\"name\":\"会议\",\"title\":\"我的会议\"}");
        tap(ShownText.row(blocks, "我的会议"));
        meetings = Robolectric.buildActivity(MeetingActivity.class, TestApp.nextStarted()).setup().get();
    }

    @Test
    public void aListedMeetingOpensItsRoom() throws Exception {
        RecyclerView rooms = meetings.findViewById(R.id.rv_room);
        TestApp.runUntil(() -> rooms.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = rooms.findViewHolderForAdapterPosition(0);
        assertEquals("科室周会", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        TextView copy = row.itemView.findViewById(R.id.iv_copy_room_id);
        assertEquals("复制", copy.getText().toString());
        tap(copy);
        ClipboardManager clipboard = (ClipboardManager) meetings.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the room id into the clipboard as the plain text 8801.
        assertEquals("8801", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(row.itemView.findViewById(R.id.rl_item));
        // roomInfo is filled some time after the tap, not at once, so the test waits for it before
        // comparing its id and name.
        TestApp.runUntil(() -> RoomEngineManager.sharedInstance().getRoomStore().roomInfo != null);
        assertEquals("8801", RoomEngineManager.sharedInstance().getRoomStore().roomInfo.roomId);
        assertEquals("科室周会", RoomEngineManager.sharedInstance().getRoomStore().roomInfo.name);
    }

    @Test
    public void aLongListLoadsItsNextPage() throws Exception {
        // Rooms 8802 to 8812 are eleven more, twelve in all with 8801 from the setup: a full first
        // page of 10 and two on the next.
        for (int room = 8802; room <= 8812; room++) {
            TestApp.server().seed(GlobalConstants.MEETING_LIST, "{\"roomId\":" + room + ",\"roomName\":\"病例讨论" + room + "\",\"status\":2}");
        }
        // A fresh screen is built from the same intent, since the setup's screen had already
        // loaded before these meetings were seeded.
        MeetingActivity again = Robolectric.buildActivity(MeetingActivity.class, meetings.getIntent()).setup().get();
        RecyclerView rooms = again.findViewById(R.id.rv_room);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rooms.getAdapter();
        TestApp.runUntil(() -> list.getData().size() == 10);
        rooms.scrollToPosition(list.getItemCount() - 1); // the list's end, where the next page loads
        TestApp.settle();
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getData().size(); i++) {
            // Each row is scrolled into view and laid out before its holder is read, because rows
            // off screen have no holder.
            rooms.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            titles.add(((TextView) rooms.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString());
        }
        assertEquals(12, list.getData().size());
        // Twelve distinct titles show that the second page added new rooms instead of repeating
        // the first page's.
        assertEquals(12, titles.size());
    }

    @Test
    public void aReservedMeetingReachesTheServer() throws Exception {
        tap(meetings.findViewById(R.id.ll_order_room));
        Intent intent = shadowOf(meetings).getNextStartedActivity();
        ReserveMeetingActivity reserve = Robolectric.buildActivity(ReserveMeetingActivity.class, intent).setup().get();
        TextView start = reserve.findViewById(R.id.tv_starttime);
        tap(start);
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(TestViews.withText(picker, String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1))); // a year from now
        tap(picker.findViewById(R.id.iv_close)); // closing takes the time on the wheels
        // The right button of the title bar submits the reservation.
        tap(reserve.findViewById(R.id.tv_right));

        TestApp.runUntil(reserve::isFinishing);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.RESERVE_MEETING).getBody().readUtf8());
        // Nothing was typed into the name, so the request carries the default built from the
        // doctor's name.
        assertEquals("王医生预定的会议", sent.getString("roomName"));
        // startTime in the request is exactly the text shown after the picker closed.
        assertEquals(start.getText().toString(), sent.getString("startTime"));
        // The duration was never touched, so 30 is the form's own value.
        assertEquals("30", sent.getString("meetingDuration"));
    }
}
