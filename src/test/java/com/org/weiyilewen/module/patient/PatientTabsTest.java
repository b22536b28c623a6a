/*
 * Tests the patient-management screen's three tabs against lists seeded in the fake server and
 * groups created in the in-memory IM layer. The search box is shared by the tabs: its text goes
 * out as the name parameter of the patient-list request and also narrows the group-chat tab's
 * teams. Tabs are switched by tapping the parent of a SlidingTabLayout title view, with
 * TestApp.settle before taps so that pending work finishes first. Further tests cover the groups
 * tab after the activity is recreated and the patient picker reached from group management.
 */
package com.org.weiyilewen.module.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.module.patient.group.GroupFragment;
import com.org.weiyilewen.module.patient.groupchat.GroupChatFragmnet;
import com.org.weiyilewen.module.patientselect.PatientSelectActivity;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.module.groupmanagement.GroupManagementTest;
import com.org.weiyilewen.module.groupmanagementchild.GroupManagementChildActivity;
import com.org.weiyilewen.module.workstation.WorkstationTilesTest;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;
import stubs.server.ApiServer;

import static com.org.weiyilewen.app.TestViews.page;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Patient management: the three tabs show the doctor's patients, patient groups and group chats (those
 * she is in) as the server keeps them, and the search box sends its text with the list's request and shows the
 * patients it names; on the group-chat tab, the teams with the groups that hold a patient of that name.
 */
@RunWith(RobolectricTestRunner.class)
public class PatientTabsTest {

    @Test
    public void eachTabShowsItsListAndSearchAsksTheServer() throws Exception {
        TestApp.login("13900000063");
        ApiServer server = TestApp.server();
        server.seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7101\",\"realName\":\"张三\"}");
        server.seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7102\",\"realName\":\"李四\"}");
        server.seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7103\",\"realName\":\"王五\"}");
        // createUser is the logged-in user's stored user_id, which makes this group the doctor's
        // own.
        server.seed(GlobalConstants.SelectGroupName, "{\"createUser\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"groupName\":\"高血压组\",\"friendList\":[{\"userId\":\"7101\",\"realName\":\"张三\"}]}");
        // Three teams with one group each are seeded; which of them show depends on the IM
        // membership set up below, not only on this data.
        server.seed(GlobalConstants.TeamGroupListGroupByTeam, "{\"teamName\":\"心内团队\",\"patientApplyTeamList\":"
                + "[{\"groupId\":\"@TGS#1\",\"groupName\":\"张三的群\",\"userCount\":\"3\"}]}");
        server.seed(GlobalConstants.TeamGroupListGroupByTeam, "{\"teamName\":\"骨科团队\",\"patientApplyTeamList\":"
                + "[{\"groupId\":\"@TGS#2\",\"groupName\":\"王五的群\",\"userCount\":\"2\"}]}");
        server.seed(GlobalConstants.TeamGroupListGroupByTeam, "{\"teamName\":\"随访团队\",\"patientApplyTeamList\":"
                + "[{\"groupId\":\"@TGS#3\",\"groupName\":\"随访群\",\"userCount\":\"3\"}]}");
        // the groups in the IM service: a colleague's three, she is in the first (with 张三) and the third (with 王五)
        String me = TUILogin.getLoginUser();
        // The groups are created while acting as user 7199, so the doctor belongs only to those
        // she is invited to; @TGS#2 gets no invitation, so its team must not appear.
        V2TIMManager.runAs("7199", () -> {
            V2TIMManager.getInstance().createGroup("Public", "@TGS#1", "张三的群", null);
            V2TIMManager.getGroupManager().inviteUserToGroup("@TGS#1", Arrays.asList(me, "7101"), null);
            V2TIMManager.getInstance().createGroup("Public", "@TGS#2", "王五的群", null);
            V2TIMManager.getInstance().createGroup("Public", "@TGS#3", "随访群", null);
            V2TIMManager.getGroupManager().inviteUserToGroup("@TGS#3", Arrays.asList(me, "7103"), null);
        });
        PatientActivity activity = Chats.patients();
        // Finding the row for 张三 happens before any search text is set, on the unfiltered list.
        Rows.withText(page(activity, PatientFragment.class).findViewById(R.id.rv_patient), "张三");

        ((EditText) activity.findViewById(R.id.et_searchs)).setText("张");
        // The search is checked on the wire: the last PATIENT_LIST request must carry the typed
        // text as its name parameter.
        TestApp.runUntil(() -> {
            RecordedRequest list = server.lastRequest(GlobalConstants.PATIENT_LIST);
            return "张".equals(list.getRequestUrl().queryParameter("name"));
        });
        // Only names containing 张 remain, so 李四 goes while 张三 stays.
        TestApp.runUntil(() -> ShownText.find(page(activity, PatientFragment.class), "李四") == null);
        assertNotNull(ShownText.find(page(activity, PatientFragment.class), "张三"));

        TestApp.settle();
        SlidingTabLayout tabs = activity.findViewById(R.id.stl);
        // Title index 1 is the groups tab and index 2 the group-chat tab; the title's parent is
        // tapped.
        tap((View) tabs.getTitleView(1).getParent());
        TestApp.runUntil(() -> ShownText.find(page(activity, GroupFragment.class), "高血压组") != null);
        TestApp.settle();
        tap((View) tabs.getTitleView(2).getParent());
        TestApp.runUntil(() -> ShownText.find(page(activity, GroupChatFragmnet.class), "心内团队") != null);
        assertNull(ShownText.find(page(activity, GroupChatFragmnet.class), "骨科团队")); // not a group of hers
        // The count text containing 共 is looked for among the views of the team name's parent row.
        assertNotNull("the team's count says 共", ShownText.find((View) ShownText.find(page(activity, GroupChatFragmnet.class), "心内团队").getParent(), "共"));
        TestApp.runUntil(() -> ShownText.find(page(activity, GroupChatFragmnet.class), "随访团队") == null); // hers, but no 张 in it
        assertNotNull(ShownText.find(page(activity, GroupChatFragmnet.class), "心内团队"));

        TestApp.settle();
        ((EditText) activity.findViewById(R.id.et_searchs)).setText("王五");
        TestApp.runUntil(() -> ShownText.find(page(activity, GroupChatFragmnet.class), "心内团队") == null);
        TestApp.settle();
        // Tapping the team opens its groups, and the group is expected to be shown with a count of
        // 3 in brackets.
        tap(ShownText.find(page(activity, GroupChatFragmnet.class), "随访团队"));
        TestApp.runUntil(() -> ShownText.find(page(activity, GroupChatFragmnet.class), "随访群(3)") != null); // with its member count
        assertNull(ShownText.find(page(activity, GroupChatFragmnet.class), "骨科团队"));
    }

    /** After a rotation the restored pages serve the tabs: the groups tab shows the doctor's groups. */
    @Test
    public void afterARotationTheGroupsTabShowsItsList() throws Exception {
        TestApp.login("13900000065");
        TestApp.server().seed(GlobalConstants.SelectGroupName, "{\"createUser\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"groupName\":\"高血压组\",\"friendList\":[]}");
        // The screen is opened with the intent WorkstationTilesTest.openCard builds for the
        // patient-management tile.
        ActivityController<PatientActivity> screen = Robolectric.buildActivity(PatientActivity.class,
                WorkstationTilesTest.openCard("patient_manage", "患者管理")).setup();
        TestApp.settle();
        // recreate() destroys and rebuilds the activity as a configuration change does; from here
        // on the new instance is used, because the old one's views are gone.
        PatientActivity activity = screen.recreate().get();
        TestApp.settle();
        tap((View) ((SlidingTabLayout) activity.findViewById(R.id.stl)).getTitleView(1).getParent());
        TestApp.runUntil(() -> ShownText.find(page(activity, GroupFragment.class), "高血压组") != null);
    }

    /** Adding patients to a group (分组管理, the group, 添加) lists the doctor's patients who are in none of her groups. */
    @Test
    public void addingToAGroupListsThePatients() throws Exception {
        TestApp.login("13900000064");
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7103\",\"realName\":\"王五\"}");
        TestApp.server().seed(GlobalConstants.SelectGroupName, "{\"createUser\":" + SPUtils.getInstance().getLong("user_id") + ",\"groupName\":\"高血压组\",\"friendList\":[]}");
        // 王五 belongs only to a colleague's group and must still appear in the picker, so only the
        // doctor's own groups exclude a patient.
        TestApp.server().seed(GlobalConstants.SelectGroupName, "{\"createUser\":7998,\"groupName\":\"骨病组\",\"friendList\":[{\"userId\":\"7103\"}]}"); // a colleague's
        View groups = GroupManagementTest.groups().getWindow().getDecorView();
        // A group's row text carries its member count in brackets, 0 here.
        TestApp.runUntil(() -> ShownText.row(groups, "高血压组(0)") != null);
        tap(ShownText.row(groups, "高血压组(0)"));
        tap(Chats.next(GroupManagementChildActivity.class).findViewById(R.id.add));
        PatientSelectActivity select = Chats.next(PatientSelectActivity.class);
        TestApp.runUntil(() -> ShownText.find(select.getWindow().getDecorView(), "王五") != null);
    }

    /** In that list, a search by a name's first letter lists the patient under one letter heading. */
    @Test
    public void aSearchByALetterListsItsHeadingOnce() throws Exception {
        TestApp.login("13900000064");
        // The name is lowercase, so its letter heading is expected as "l".
        TestApp.server().seed(GlobalConstants.PATIENT_LIST, "{\"userId\":\"7104\",\"realName\":\"lily\"}");
        TestApp.server().seed(GlobalConstants.SelectGroupName, "{\"createUser\":" + SPUtils.getInstance().getLong("user_id") + ",\"groupName\":\"高血压组\",\"friendList\":[]}");
        View groups = GroupManagementTest.groups().getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.row(groups, "高血压组(0)") != null);
        tap(ShownText.row(groups, "高血压组(0)"));
        tap(Chats.next(GroupManagementChildActivity.class).findViewById(R.id.add));
        PatientSelectActivity select = Chats.next(PatientSelectActivity.class);
        View screen = select.getWindow().getDecorView();
        TestApp.runUntil(() -> ShownText.find(screen, "lily") != null);
        // fl_search is tapped first to bring up the search field that et_search belongs to.
        tap(select.findViewById(R.id.fl_search));
        ((EditText) select.findViewById(R.id.et_search)).setText("l");
        // The picker's search goes out as the keyword parameter of UserListWithoutGroup, not of
        // the patient list.
        TestApp.runUntil(() -> "l".equals(TestApp.server().lastRequest(GlobalConstants.UserListWithoutGroup).getRequestUrl().queryParameter("keyword")));
        TestApp.settle();
        RecyclerView list = select.findViewById(R.id.rv_patient);
        // Only rows currently laid out in the list are counted, which covers the single seeded
        // patient.
        int headings = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView letter = list.getChildAt(i).findViewById(R.id.tv_letter);
            if (letter != null && "l".contentEquals(letter.getText())) headings++;
        }
        // Exactly one heading is expected, so a repeated "l" heading fails the test.
        assertEquals(1, headings);
        assertNotNull(ShownText.find(screen, "lily"));
    }
}
