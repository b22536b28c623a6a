/*
 * Runs case-team flows on a fixed 360 by 640 dp screen, so on-screen checks such as
 * getGlobalVisibleRect have a defined window. Tests switch accounts with TestApp.login and read
 * user_id from SPUtils right after each login, so seeds and assertions can name that account
 * later. Each screen is built from the intent the previous one started. The list's
 * ActivityController is paused while a child screen runs and resumed after it, and the list is
 * checked again after each resume. Member and role pickers come from the DialogFragment tagged
 * createteam, and row() idles the main looper before taking a bound row.
 */
package com.org.weiyilewen.module.team;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.lwfriends.LWNewFriendActivitys;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.info.InfoActivity;
import com.org.weiyilewen.module.workstation.WorkstationTilesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the empty team list the doctor creates a team (her row under the name she saved in 编辑资料
 * before she logged out, closed the app and logged in again), names it, takes a role in it (组长) and
 * saves (the role sheet's button shows on screen); the server gets the team with its creator, and
 * the list then shows it with its one member. The team opens for editing: renamed, with a colleague
 * added (found by phone), it stays one team, under its new name, where the colleague waits to join
 * (待加入), and stays one when stopped (停用), shown as stopped; the colleague finds the invitation
 * in 团队邀请, and a doctor neither in the team nor invited has no team in her list and her 团队邀请
 * says 暂无数据.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CaseTeamCreateTest {

    @Test
    public void aCreatedTeamShowsInTheListAndIsRenamedWithAMemberInvitedAndStopped() throws Exception {
        TestApp.login("13900000712");
        // The colleague's id must be read now, before the next login replaces user_id.
        String colleague = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        TestApp.loginAs("13900000711", 2);
        MineTab mine = new MineTab();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, mine.tap(R.id.ll_user_info)).setup().get();
        TestApp.settle();
        ((EditText) info.findViewById(R.id.et_nike_name)).setText("孙医生");
        // The nickname is saved to the server before logout, so the create screen later shows it
        // from a fresh session.
        tap(info.findViewById(R.id.btn_info_save));
        TestApp.runUntil(info::isFinishing);
        TestApp.logout(mine.main); // and in again after the app was closed
        // The app's main activity is destroyed too, so the next login starts without any screen
        // left from the earlier session.
        mine.app.pause().stop().destroy();
        TestApp.login("13900000711");
        // The phone lookup answers with the colleague's id captured above, so the invitation
        // reaches that account.
        TestApp.server().seed(GlobalConstants.SELECT_PHONE, "{\"phone\":\"13900000712\",\"userId\":\"" + colleague
                + "\",\"userName\":\"赵医生\",\"userType\":2}");
        ActivityController<CaseTeamActivity> list = Robolectric.buildActivity(CaseTeamActivity.class, WorkstationTilesTest.openCard("case_team", "病例团队")).setup();
        // The create button is tapped only once the empty state shows, so the list's first load is
        // finished.
        TestApp.runUntil(() -> list.get().findViewById(R.id.no_message).getVisibility() == View.VISIBLE);
        tap(list.get().findViewById(R.id.creat_team));
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        // Pausing the list while the create screen runs matches its being covered; resuming it
        // later is what makes it show the new team.
        list.pause();

        CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The creator's row shows the name saved before the logout and restart, not a name from
        // the current session.
        assertEquals("孙医生", ((TextView) row(create.findViewById(R.id.rv_data_team), 0).findViewById(R.id.username)).getText().toString());
        ((EditText) create.findViewById(R.id.team_text)).setText("肺癌随访团队");
        // Tapping the creator's own row opens the role sheet.
        tap(row(create.findViewById(R.id.rv_data_team), 0));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) create.getSupportFragmentManager().findFragmentByTag("createteam");
        tap(row(sheet.getDialog().findViewById(R.id.rl_record), 1)); // 设为组长
        View save = sheet.getDialog().findViewById(R.id.creat_teams);
        assertTrue("the sheet's button shows on screen", save.getGlobalVisibleRect(new Rect()));
        tap(save);
        shadowOf(Looper.getMainLooper()).idle();
        tap(TestViews.onScreen(R.id.tv_send)); // 确认设为组长
        shadowOf(Looper.getMainLooper()).idle();
        // The role was confirmed in the sheet, and the form itself still needs its own save and
        // confirm.
        tap(create.findViewById(R.id.creat_teams));
        shadowOf(Looper.getMainLooper()).idle();
        tap(TestViews.onScreen(R.id.tv_send));
        TestApp.runUntil(create::isFinishing);

        // The body the server recorded for ADD_TEAM holds the name and the member list as sent.
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.ADD_TEAM).getBody().readUtf8());
        assertEquals("肺癌随访团队", sent.getString("teamName"));
        // The creator is the first entry of the member list.
        JSONObject creator = sent.getJSONArray("teamMemberVOList").getJSONObject(0);
        assertEquals(String.valueOf(SPUtils.getInstance().getLong("user_id")), creator.getString("teamUserId"));
        // Set as 组长 in the sheet, the creator is sent with teamUserRole 1.
        assertEquals(1, creator.getIntValue("teamUserRole"));

        list.resume();
        RecyclerView teams = list.get().findViewById(R.id.rv_data_team);
        // The resumed list reloads, so the test waits for its one team before reading the row.
        TestApp.runUntil(() -> teams.getAdapter().getItemCount() == 1);
        assertEquals("肺癌随访团队", ((TextView) row(teams, 0).findViewById(R.id.message)).getText().toString());
        assertEquals("1", ((TextView) row(teams, 0).findViewById(R.id.position)).getText().toString()); // its members
        assertEquals("组长", ((TextView) row(teams, 0).findViewById(R.id.messagess)).getText().toString()); // the user's role

        tap(row(teams, 0)); // 团队详情: the team as created, renamed
        next = shadowOf(list.get()).getNextStartedActivity();
        list.pause();
        CreateTeamActivity edit = Robolectric.buildActivity(CreateTeamActivity.class, next).setup().get();
        EditText name = edit.findViewById(R.id.team_text);
        TestApp.runUntil(() -> "肺癌随访团队".contentEquals(name.getText()));
        // The counter counts only the creator at this point.
        assertEquals("团队成员(1/50)", ((TextView) edit.findViewById(R.id.team_member)).getText().toString());
        assertFalse("the creator has joined", row(edit.findViewById(R.id.rv_data_team), 0).findViewById(R.id.add_people).isShown());
        name.setText("肺癌康复团队");
        tap(edit.findViewById(R.id.addTeam)); // 添加成员: the colleague, by phone, as 组员
        shadowOf(Looper.getMainLooper()).idle();
        // The add-member sheet is found under the same createteam tag as the role sheet.
        Dialog add = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("createteam")).getDialog();
        ((EditText) add.findViewById(R.id.et_search_cases)).setText("13900000712");
        // selectPhone looks up the typed number, which the seed at the top answers with 赵医生.
        tap(add.findViewById(R.id.selectPhone));
        tap(TestViews.row(add.findViewById(R.id.rl_records), "赵医生"));
        tap(row(add.findViewById(R.id.rl_record), 1)); // 设为组员
        tap(add.findViewById(R.id.creat_teams));
        Thread.sleep(2000); // the form takes one tap in 2 s (the last: 添加成员)
        tap(edit.findViewById(R.id.creat_teams));
        shadowOf(Looper.getMainLooper()).idle();
        tap(TestViews.onScreen(R.id.tv_send));
        TestApp.runUntil(edit::isFinishing);

        list.resume();
        // A rename must update the team in place: the same row shows the new name, and the count
        // stays one.
        TestApp.runUntil(() -> "肺癌康复团队".contentEquals(((TextView) row(teams, 0).findViewById(R.id.message)).getText()));
        assertEquals(1, teams.getAdapter().getItemCount());

        tap(row(teams, 0)); // 停用: the team stays one, stopped
        next = shadowOf(list.get()).getNextStartedActivity();
        list.pause();
        CreateTeamActivity again = Robolectric.buildActivity(CreateTeamActivity.class, next).setup().get();
        TextView stop = again.findViewById(R.id.stop_and_start);
        // While the team is active, the button reads 停用; the test waits for it as proof the team
        // has loaded.
        TestApp.runUntil(() -> "停用".contentEquals(stop.getText()));
        // Row 1 is the colleague added during the edit. Until the colleague accepts, that row
        // shows 待加入.
        TextView joining = row(again.findViewById(R.id.rv_data_team), 1).findViewById(R.id.add_people);
        assertTrue(joining.isShown());
        assertEquals("待加入", joining.getText().toString());
        tap(stop);
        shadowOf(Looper.getMainLooper()).idle();
        tap(TestViews.onScreen(R.id.tv_send));
        TestApp.runUntil(again::isFinishing);
        list.resume();
        // Once stopped, the row's open label appears, and the list still holds only that one team.
        TestApp.runUntil(() -> row(teams, 0).findViewById(R.id.open).getVisibility() == View.VISIBLE);
        assertEquals("已停用", ((TextView) row(teams, 0).findViewById(R.id.open)).getText().toString());
        assertEquals(1, teams.getAdapter().getItemCount());

        // Logging in as the colleague, the invitation names the team by its new name.
        TestApp.login("13900000712");
        Chats.tap(Chats.contacts(Chats.start()), "团队邀请");
        TestViews.row(Chats.next(LWNewFriendActivitys.class).findViewById(R.id.rv_data_team), "邀请您加入肺癌康复团队");

        TestApp.login("13900000713"); // neither in the team nor invited: her list is empty
        CaseTeamActivity other = Robolectric.buildActivity(CaseTeamActivity.class, WorkstationTilesTest.openCard("case_team", "病例团队")).setup().get();
        // The search row hides once the list has loaded with no team, which is what the test waits
        // on before counting.
        TestApp.runUntil(() -> other.findViewById(R.id.ll_search_case).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) other.findViewById(R.id.rv_data_team)).getAdapter().getItemCount());
        Chats.tap(Chats.contacts(Chats.start()), "团队邀请"); // nor any invitation, which her 团队邀请 says
        View none = Chats.next(LWNewFriendActivitys.class).findViewById(R.id.rv_data_team);
        // Polled, because the invitation list is filled after its request returns.
        TestApp.runUntil(() -> ShownText.find(none, "暂无数据") != null);
    }

    /** A search that fails (the session ran out) leaves the results shown before it, and one is picked. */
    @Test
    public void aFailedMemberSearchKeepsTheResultsShownToPick() throws Exception {
        TestApp.login("13900000722");
        String colleague = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        // login returns the session token, which the server is later told to expire.
        String token = TestApp.login("13900000721");
        TestApp.server().seed(GlobalConstants.SELECT_PHONE, "{\"phone\":\"13900000722\",\"userId\":\"" + colleague
                + "\",\"userName\":\"赵医生\",\"userType\":2}");
        Dialog add = addMemberSheet();
        ((EditText) add.findViewById(R.id.et_search_cases)).setText("13900000722");
        tap(add.findViewById(R.id.selectPhone));
        // The row from the first, successful search is kept so it can be tapped after the failing
        // one.
        View found = TestViews.row(add.findViewById(R.id.rl_records), "赵医生");

        // Expiring the token makes the next search fail and show 当前服务异常.
        TestApp.server().expireToken(token);
        tap(add.findViewById(R.id.selectPhone));
        TestApp.runUntil(() -> "当前服务异常".equals(ShadowToast.getTextOfLatestToast()));
        // The earlier results stay tappable, and picking one fills the username field.
        tap(found);
        assertEquals("赵医生", ((TextView) add.findViewById(R.id.username)).getText().toString());
    }

    /** After a member is picked, a search from the keyboard's search key shows its results again. */
    @Test
    public void aSearchFromTheKeyboardAfterAPickShowsItsResults() throws Exception {
        TestApp.login("13900000732");
        String colleague = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        TestApp.login("13900000731");
        TestApp.server().seed(GlobalConstants.SELECT_PHONE, "{\"phone\":\"13900000732\",\"userId\":\"" + colleague
                + "\",\"userName\":\"赵医生\",\"userType\":2}");
        Dialog add = addMemberSheet();
        EditText phone = add.findViewById(R.id.et_search_cases);
        phone.setText("13900000732");
        tap(add.findViewById(R.id.selectPhone));
        tap(TestViews.row(add.findViewById(R.id.rl_records), "赵医生"));
        // Picking a member hides the result list.
        assertFalse(add.findViewById(R.id.rl_records).isShown());

        // The keyboard's search action is sent straight to the field, without the selectPhone
        // button.
        phone.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle();
        // After the search, the list that the pick hid is visible again with the same result.
        assertTrue(add.findViewById(R.id.rl_records).isShown());
        TestViews.row(add.findViewById(R.id.rl_records), "赵医生");
    }

    /** In a team's edit, a member found by phone who is not its last member can't be picked again. */
    @Test
    public void aMemberFoundByPhoneInTheEditCantBePickedAgain() throws Exception {
        TestApp.login("13900000742");
        String member = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        TestApp.login("13900000743");
        String last = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        TestApp.login("13900000741");
        String me = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        // The seeded team lists the user as role 1 and two members as role 3, with member in the
        // middle and last at the end.
        TestApp.server().seed(GlobalConstants.SELECT_MY_TEMA, "{\"createUser\":" + me + ",\"teamName\":\"肺癌随访团队\",\"teamMemberList\":["
                + "{\"userId\":\"" + me + "\",\"teamUserRole\":1},{\"userId\":\"" + member + "\",\"teamUserRole\":3},{\"userId\":\"" + last + "\",\"teamUserRole\":3}]}");
        // The phone lookup returns member, the one who is neither the creator nor the last entry.
        TestApp.server().seed(GlobalConstants.SELECT_PHONE, "{\"phone\":\"13900000742\",\"userId\":\"" + member
                + "\",\"userName\":\"赵医生\",\"userType\":2}");
        CaseTeamActivity list = Robolectric.buildActivity(CaseTeamActivity.class, WorkstationTilesTest.openCard("case_team", "病例团队")).setup().get();
        RecyclerView teams = list.findViewById(R.id.rv_data_team);
        TestApp.runUntil(() -> teams.getAdapter().getItemCount() == 1);
        tap(row(teams, 0));
        CreateTeamActivity edit = Robolectric.buildActivity(CreateTeamActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The counter shows all three seeded members once the edit screen has loaded the team.
        TestApp.runUntil(() -> "团队成员(3/50)".contentEquals(((TextView) edit.findViewById(R.id.team_member)).getText()));
        tap(edit.findViewById(R.id.addTeam));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog add = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("createteam")).getDialog();
        ((EditText) add.findViewById(R.id.et_search_cases)).setText("13900000742");
        tap(add.findViewById(R.id.selectPhone));
        tap(TestViews.row(add.findViewById(R.id.rl_records), "赵医生"));
        // Picking someone already in the team is refused with a toast instead of being added
        // again.
        assertEquals("请勿重复邀请", ShadowToast.getTextOfLatestToast());
    }

    /** The 添加成员 sheet of a team being created, opened from the empty team list. */
    private static Dialog addMemberSheet() throws Exception {
        // No team is seeded for this user, so the list opens empty and offers team creation.
        CaseTeamActivity list = Robolectric.buildActivity(CaseTeamActivity.class, WorkstationTilesTest.openCard("case_team", "病例团队")).setup().get();
        TestApp.runUntil(() -> list.findViewById(R.id.no_message).getVisibility() == View.VISIBLE);
        tap(list.findViewById(R.id.creat_team));
        CreateTeamActivity create = Robolectric.buildActivity(CreateTeamActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        tap(create.findViewById(R.id.addTeam));
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet opened by 添加成员 is the dialog of the createteam fragment.
        return ((DialogFragment) create.getSupportFragmentManager().findFragmentByTag("createteam")).getDialog();
    }

    private static View row(RecyclerView rows, int position) {
        // Idling first lets pending layout bind the holders. findViewHolderForAdapterPosition
        // returns null for a position that has not been laid out, and then itemView throws.
        shadowOf(Looper.getMainLooper()).idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
