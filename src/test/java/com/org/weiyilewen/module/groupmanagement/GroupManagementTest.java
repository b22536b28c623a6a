/*
 * Drives a logged-in doctor's patient-group screens under Robolectric, checking how groups are
 * created, renamed, reordered, deleted and filled with patients. It acts by tapping views, and
 * checks what the screen shows and what the fake server recorded. Tests reach the group list
 * through groups(), which taps the patient screen's manager view and takes the next started
 * GroupManagementActivity; pick() opens the patient picker from a group the same way. Seeded
 * server records set the groups and patients a screen loads. popup() returns the newest popup
 * window, so it must be called again after each tap that opens one.
 */
package com.org.weiyilewen.module.groupmanagement;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.groupmanagementchild.GroupManagementChildActivity;
import com.org.weiyilewen.module.patientselect.PatientSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Patient groups: a blank name is refused; a group named in the "new group" popup is saved on the
 * server and listed with its member count; dragged below another, it stays there; two checked in manage
 * mode and deleted after the confirmation are gone. Patients picked in a group (those in no group are offered) show as its
 * members, and members taken out are gone from it; another doctor has none of these groups.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManagementTest {

    @Test
    public void aNewGroupIsListedAndADeletedOneIsGone() throws Exception {
        TestApp.login("13900000065");
        GroupManagementActivity activity = groups();
        View screen = activity.getWindow().getDecorView();

        tap(activity.findViewById(R.id.add));
        View popup = popup();
        // Kept for an identity check: any save sent for the blank name would be a new recorded
        // request, and assertSame below would fail.
        RecordedRequest before = TestApp.server().lastRequest(GlobalConstants.SaveGroupName);
        ((EditText) popup.findViewById(R.id.tv_content)).setText("   ");
        tap(popup.findViewById(R.id.tv_send));
        assertEquals("请输入要添加的分组名称", ShadowToast.getTextOfLatestToast());
        assertSame(before, TestApp.server().lastRequest(GlobalConstants.SaveGroupName));
        ((EditText) popup.findViewById(R.id.tv_content)).setText(" 糖尿病组 ");
        tap(popup.findViewById(R.id.tv_send));
        // A row shows the group's name with its member count in brackets, so a new group shows
        // (0).
        TestApp.runUntil(() -> ShownText.find(screen, "糖尿病组(0)") != null);
        // The name reached the server trimmed: " 糖尿病组 " was typed, "糖尿病组" must be in the body.
        String saved = TestApp.server().lastRequest(GlobalConstants.SaveGroupName).getBody().readUtf8();
        assertEquals("糖尿病组", JSON.parseObject(saved).getString("groupName"));
        // A second passes on the main looper's clock before add is tapped again; the later
        // one-second waits likewise come before another tap on a view of the same id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(activity.findViewById(R.id.add));
        ((EditText) popup().findViewById(R.id.tv_content)).setText("高血压组");
        tap(popup().findViewById(R.id.tv_send));
        TestApp.runUntil(() -> ShownText.find(screen, "高血压组(0)") != null);

        tap(activity.findViewById(R.id.manger)); // 糖尿病组 dragged by its 拖动排序 below 高血压组 stays there
        // word() gives the handle only once it has a height, that is, once manage mode has laid it
        // out.
        View handle = word(ShownText.row(screen, "糖尿病组"), "拖动排序");
        // Moves by one and a half handle heights: a 40-pixel handle is moved 60 pixels down, in
        // ten steps of 6.
        finger(activity.findViewById(R.id.re), handle, handle.getHeight() * 1.5f);
        // The order counts as saved only once the drop has sent the sort request.
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.SaveGroupSort) != null);
        TestApp.settle();
        // The list is opened afresh, so the order checked is the one loaded from the server, not
        // what the drag left on screen.
        GroupManagementActivity again = groups();
        View sorted = again.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.row(sorted, "糖尿病组(0)") != null);
        // Exactly two rows: the drag neither duplicated nor lost a group.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.re)).getAdapter().getItemCount());
        // A smaller top is higher on screen, so 高血压组 now comes first.
        assertTrue(ShownText.row(sorted, "高血压组(0)").getTop() < ShownText.row(sorted, "糖尿病组(0)").getTop());

        tap(again.findViewById(R.id.manger)); // both checked go at once
        tap(ShownText.row(sorted, "糖尿病组").findViewById(R.id.checkBox));
        tap(ShownText.row(sorted, "高血压组").findViewById(R.id.checkBox));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapped again with rows checked, manger opens the confirmation popup whose tv_send
        // deletes them.
        tap(again.findViewById(R.id.manger));
        tap(popup().findViewById(R.id.tv_send));
        // 管理 showing again is taken as the end of manage mode after the delete.
        TestApp.runUntil(() -> ShownText.find(sorted, "管理") != null);
        TestApp.settle();
        assertNull(ShownText.row(sorted, "糖尿病组(0)"));
        assertNull(ShownText.row(sorted, "高血压组(0)"));
    }

    /** A group says 改名 and 拖动排序 in manage mode only: 改名 renames it. */
    @Test
    public void aGroupIsRenamedFromItsWord() throws Exception {
        TestApp.login("13900000069");
        // The logged-in user's id, so that the seeded groups below count as created by this
        // doctor.
        long me = SPUtils.getInstance().getLong("user_id");
        TestApp.server().seed(GlobalConstants.SelectGroupName, "{\"createUser\":" + me + ",\"groupName\":\"高血压组\",\"friendList\":[]}");
        TestApp.server().seed(GlobalConstants.SelectGroupName, "{\"createUser\":" + me + ",\"groupName\":\"冠心病组\",\"friendList\":[]}");
        GroupManagementActivity activity = groups();
        View screen = activity.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(screen, "冠心病组(0)") != null);
        // Before manage mode 改名 is absent or has no height, so word() gives null.
        assertNull(word(ShownText.row(screen, "高血压组(0)"), "改名"));

        tap(activity.findViewById(R.id.manger));
        assertNotNull(word(ShownText.row(screen, "高血压组"), "拖动排序"));
        Picks.touch(ShownText.row(screen, "高血压组"), "改名");
        // The rename popup opens filled with the current name.
        EditText name = popup().findViewById(R.id.tv_content);
        assertEquals("高血压组", name.getText().toString());
        name.setText("高血压一组");
        tap(popup().findViewById(R.id.tv_send));
        TestApp.runUntil(() -> ShownText.find(screen, "高血压一组(0)") != null);
    }

    /** A finger put on the view's middle in the list, moved down by dy and lifted. */
    private static void finger(RecyclerView list, View on, float dy) {
        // The view's position and the list's position in the window, each as x then y.
        int[] at = new int[2], in = new int[2];
        on.getLocationInWindow(at);
        list.getLocationInWindow(in);
        // The view's centre in the list's own coordinates: a handle at (300, 500) of size 40×40 in
        // a list at (0, 100) gives x = 320, y = 420.
        float x = at[0] - in[0] + on.getWidth() / 2f, y = at[1] - in[1] + on.getHeight() / 2f;
        // Every event shares this down time, so the list sees one gesture.
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, with the looper idled before each so the list's pending work runs
        // between moves; the tenth move reaches y + dy.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        // The lift comes at 200 ms, after the last move at 160 ms, and at the final position.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 200, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs what the drop left queued, such as the reorder it triggers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The word the row shows with a height (a control's word in manage mode), or null. */
    private static View word(View row, String text) {
        View word = ShownText.find(row, text);
        // A view found with zero height counts as not shown.
        return word != null && word.getHeight() > 0 ? word : null;
    }

    @Test
    public void membersAddedAndRemovedShowInTheGroup() throws Exception {
        TestApp.login("13900000066");
        // Two patients in no group, so the picker can offer both.
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7111\",\"realName\":\"张三\"}");
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7112\",\"realName\":\"李四\"}");
        GroupManagementActivity manager = groups();
        View groups = manager.getWindow().getDecorView();
        tap(manager.findViewById(R.id.add));
        ((EditText) popup().findViewById(R.id.tv_content)).setText("高血压组");
        tap(popup().findViewById(R.id.tv_send));
        TestApp.runUntil(() -> ShownText.row(groups, "高血压组(0)") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the group's 添加 (add too) comes next
        tap(ShownText.row(groups, "高血压组(0)"));
        // The row tap starts the group's member screen.
        GroupManagementChildActivity group = Chats.next(GroupManagementChildActivity.class);
        View members = group.getWindow().getDecorView();

        View patients = pick(group);
        tap(ShownText.row(patients, "张三").findViewById(R.id.checkBox));
        tap(ShownText.row(patients, "李四").findViewById(R.id.checkBox));
        // tv_right in the picker confirms the checked patients, and the popup's tv_send confirms
        // again.
        tap(patients.findViewById(R.id.tv_right));
        tap(popup().findViewById(R.id.tv_send));
        // The header count becomes (2) and the members list holds the picked patients.
        TestApp.runUntil(() -> ShownText.find(members, "高血压组(2)") != null && ShownText.row(members, "李四") != null);
        EditText search = group.findViewById(R.id.et_search);
        assertTrue("搜索成员 stands above the members", search.isShown() && "搜索成员".contentEquals(search.getHint())
                && group.findViewById(R.id.fl_search).getBottom() <= group.findViewById(R.id.re).getTop());

        // tv_right on the member screen stays hidden until manger switches on removal mode.
        assertFalse("the bar's 移出 waits for removal mode", group.findViewById(R.id.tv_right).isShown());
        tap(group.findViewById(R.id.manger));
        tap(ShownText.row(members, "张三").findViewById(R.id.checkBox));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker's 选择 (tv_right too) was tapped just now
        tap(group.findViewById(R.id.tv_right));
        tap(popup().findViewById(R.id.tv_send));
        // Both the count and the row must change: (1), and 张三 no longer listed.
        TestApp.runUntil(() -> ShownText.find(members, "高血压组(1)") != null && ShownText.row(members, "张三") == null);
        assertNotNull(ShownText.row(members, "李四"));

        // the patient taken out is in no group again: the only one offered
        View again = pick(group);
        assertNotNull(ShownText.row(again, "张三"));
        assertNull(ShownText.row(again, "李四"));

        // A second login on the same app; groups() opens that doctor's list.
        TestApp.login("13900000067"); // another doctor
        View others = groups().getWindow().getDecorView();
        assertNull(ShownText.row(others, "高血压组(1)"));
    }

    /** A member taken out while a search shows only him leaves the members the search hid. */
    @Test
    public void aMemberRemovedInASearchLeavesTheOthers() throws Exception {
        TestApp.login("13900000064");
        // Same setup as the test above: two ungrouped patients put into one new group.
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7111\",\"realName\":\"张三\"}");
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7112\",\"realName\":\"李四\"}");
        GroupManagementActivity manager = groups();
        View groups = manager.getWindow().getDecorView();
        tap(manager.findViewById(R.id.add));
        ((EditText) popup().findViewById(R.id.tv_content)).setText("高血压组");
        tap(popup().findViewById(R.id.tv_send));
        TestApp.runUntil(() -> ShownText.row(groups, "高血压组(0)") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(ShownText.row(groups, "高血压组(0)"));
        GroupManagementChildActivity group = Chats.next(GroupManagementChildActivity.class);
        View members = group.getWindow().getDecorView();
        View patients = pick(group);
        tap(ShownText.row(patients, "张三").findViewById(R.id.checkBox));
        tap(ShownText.row(patients, "李四").findViewById(R.id.checkBox));
        tap(patients.findViewById(R.id.tv_right));
        tap(popup().findViewById(R.id.tv_send));
        TestApp.runUntil(() -> ShownText.row(members, "李四") != null);

        EditText search = group.findViewById(R.id.et_search);
        // "张" matches only 张三, so the list narrows to him.
        search.setText("张");
        TestApp.runUntil(() -> ShownText.row(members, "李四") == null && ShownText.row(members, "张三") != null);
        tap(group.findViewById(R.id.manger));
        tap(ShownText.row(members, "张三").findViewById(R.id.checkBox));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(group.findViewById(R.id.tv_right));
        tap(popup().findViewById(R.id.tv_send));
        // The bar (bgs) must be showing again right after the confirm, before the removal answer
        // is awaited.
        assertTrue("the bar comes back", group.findViewById(R.id.bgs).isShown());
        TestApp.runUntil(() -> ShownText.row(members, "张三") == null);
        // Clearing the search brings back the full list; the count (1) shows that 李四, hidden by
        // the search, is still a member.
        search.setText("");
        TestApp.runUntil(() -> ShownText.find(members, "高血压组(1)") != null);
        assertNotNull(ShownText.row(members, "李四"));
    }

    /** The group's 添加: the patient picker, once it lists a patient. */
    private static View pick(GroupManagementChildActivity group) throws InterruptedException {
        // add on the member screen starts PatientSelectActivity.
        tap(group.findViewById(R.id.add));
        View patients = Chats.next(PatientSelectActivity.class).getWindow().getDecorView();
        // Waits for 张三, so callers must have seeded him and left him in no group.
        TestApp.runUntil(() -> ShownText.find(patients, "张三") != null);
        return patients;
    }

    /** Patient management's 分组管理: the doctor's patient groups. */
    public static GroupManagementActivity groups() throws InterruptedException {
        // The manager view on the patients screen opens the group list.
        tap(Chats.patients().findViewById(R.id.manager));
        GroupManagementActivity groups = Chats.next(GroupManagementActivity.class);
        TestApp.settle();
        return groups;
    }

    private static View popup() {
        // The newest popup window the application's shadow has recorded; its content view holds
        // tv_content and tv_send.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
