/*
 * Robolectric tests that drive a team group's info screens against a seeded fake server and a
 * simulated IM layer, asserting on shown text, view tags and the requests the server received.
 * Each test logs a user in first, then seeds the server with the team or patient data, and only
 * then opens the screens that load it. A preset's row is found through the dictionary entries
 * `DictConfig` holds for the process, so the test waits for those entries before it taps. The QR
 * test switches users part way through, and the restore test rebuilds the info screen from a
 * parcelled Bundle after clearing the sheet's static data.
 */
package com.org.weiyilewen.module.groupinfo;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.DictConfig;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.model.DictBeans;
import com.org.weiyilewen.module.caserecord.CaseDetailEditActivity;
import com.org.weiyilewen.module.code.CodeActivity;
import com.org.weiyilewen.module.home.qr.QRScanActivity;
import com.org.weiyilewen.module.home.qr.ScanToAddTest;
import com.org.weiyilewen.module.lwfriends.LWNewFriendActivitys;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.setting.MoreRecordFragment;
import com.tencent.qcloud.tuikit.tuigroup.classicui.page.GroupInfoActivity;

import com.tencent.qcloud.tuicore.TUILogin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import static com.org.weiyilewen.app.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

/**
 * A team group chat's info page. The group's leader sees the team's info, picks one of the
 * preset avatars and confirms, and the new avatar goes to the server, which the team's info opened
 * again shows with the team's name, introduction and members; a colleague who scans the group's QR
 * code (as its screen shows it) is asked to join the team, in their 团队邀请, and once she agrees reads and
 * writes in the team's group chat; a case is added for one of the group's patients, also from the
 * patients' sheet the system brings back after it killed the app.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamGroupInfoTest {

    @Test
    public void theLeaderChangesTheGroupAvatarToAPresetOne() throws Exception {
        // Logs in before seeding, so the current IM user can be written into the member list with
        // teamUserRole 1, the role this test gives the leader.
        TestApp.login("13900000571");
        String doctor = TUILogin.getLoginUser();
        // groupAvatar starts empty, so the later tag check can only pass once the update has been
        // applied.
        TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGE, "{\"groupId\":\"@TGS7001\",\"teamName\":\"心衰随访团队\","
                + "\"teamIntroduce\":\"术后随访\",\"groupAvatar\":\"\",\"teamMemberList\":[{\"userId\":\"" + doctor + "\",\"teamUserRole\":1}]}");
        // The preset points at the fake server, and the dictionary entry, the update request and
        // the header tag must all carry this same string.
        String avatar = TestApp.server().url() + "/files/avatar-7001.png";
        TestApp.server().seed(GlobalConstants.GET_DICT, "{\"code\":\"group_avatar\",\"remark\":\"" + avatar + "\"}");

        GroupInfoActivity info = info("@TGS7001");
        Chats.tap(info, "团队信息");
        GroupInfoSActivity team = Chats.next(GroupInfoSActivity.class);
        TextView name = team.findViewById(R.id.team_username);
        // Waits for both the name and the dictionary, because the preset rows come from
        // `DictConfig.getCollect()`, and tapping earlier could find no rows.
        TestApp.runUntil(() -> "心衰随访团队".contentEquals(name.getText()) && !DictConfig.getCollect().isEmpty());
        assertNotNull(ShownText.find(team.getWindow().getDecorView(), "更换头像")); // over the avatar
        Ui.tap(team.findViewById(R.id.image));
        // The avatar sheet is a `DialogFragment` added under the tag "groupInfofragment". The
        // dialog lookups below need it to be attached first.
        TestApp.runUntil(() -> team.getSupportFragmentManager().findFragmentByTag("groupInfofragment") != null);
        DialogFragment sheet = (DialogFragment) team.getSupportFragmentManager().findFragmentByTag("groupInfofragment");
        for (String word : new String[]{"关闭", "从相册选择"}) assertNotNull(word, ShownText.find(sheet.getDialog().getWindow().getDecorView(), word));
        RecyclerView presets = sheet.getDialog().findViewById(R.id.creat_Image);
        List<DictBeans> collect = DictConfig.getCollect();
        // Walks the collected entries until one has the seeded URL as its remark, taking that
        // position to match the recycler's row order. For example, if one other entry came first,
        // index ends at 1 and the second row is tapped.
        int index = 0;
        while (!avatar.equals(collect.get(index).getRemark())) index++;
        int chosen = index;
        // RecyclerView children exist only once laid out, so this waits until a child sits at the
        // chosen position.
        TestApp.runUntil(() -> presets.getChildCount() > chosen);
        Ui.tap(presets.getChildAt(chosen));
        View confirm = sheet.getDialog().findViewById(R.id.sub_Image);
        // `getGlobalVisibleRect` returns false when the view is wholly clipped, so this checks
        // that the confirm button is reachable on screen.
        assertTrue("the sheet's button shows on screen", confirm.getGlobalVisibleRect(new Rect()));
        Ui.tap(confirm);
        // The request is read only after the sheet has been removed from its activity.
        TestApp.runUntil(() -> !sheet.isAdded());

        // Parses the UTF-8 body of the last update request and checks the group id and the chosen
        // avatar URL.
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.UPDATA_GROUP_MESSAGES_TEAM).getBody().readUtf8());
        assertEquals("@TGS7001", sent.getString("groupId"));
        assertEquals(avatar, sent.getString("groupAvatar"));
        // The header keeps the shown avatar URL as its view tag, and the tests compare that tag in
        // place of pixels.
        assertEquals(avatar, team.findViewById(R.id.image).getTag());

        Chats.tap(info, "团队信息"); // opened again, the team is whole, with its new avatar
        GroupInfoSActivity again = Chats.next(GroupInfoSActivity.class);
        // The reopened screen loads asynchronously, so this waits for its tag before reading the
        // other fields.
        TestApp.runUntil(() -> avatar.equals(again.findViewById(R.id.image).getTag()));
        assertEquals("心衰随访团队", ((TextView) again.findViewById(R.id.team_username)).getText().toString());
        assertEquals("术后随访", ((TextView) again.findViewById(R.id.team_introduce)).getText().toString());
        // Expects one member, matching the single entry seeded in the team info.
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.team_member)).getAdapter().getItemCount());
    }

    @Test
    public void anAvatarTheServerRefusesIsNotShownAsTheGroups() throws Exception {
        TestApp.login("13900000576");
        String doctor = TUILogin.getLoginUser();
        TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGE, "{\"groupId\":\"@TGS7005\",\"teamName\":\"心衰随访团队\","
                + "\"groupAvatar\":\"\",\"teamMemberList\":[{\"userId\":\"" + doctor + "\",\"teamUserRole\":1}]}");
        // the preset of the test above: the app keeps the presets it read for the process
        TestApp.server().seed(GlobalConstants.GET_DICT, "{\"code\":\"group_avatar\",\"remark\":\"" + TestApp.server().url() + "/files/avatar-7001.png\"}");
        // Opens a fresh team group chat for this group id, then its info page, then the team page.
        Chats.tap(info("@TGS7005"), "团队信息");
        GroupInfoSActivity team = Chats.next(GroupInfoSActivity.class);
        TestApp.runUntil(() -> "心衰随访团队".contentEquals(((TextView) team.findViewById(R.id.team_username)).getText()) && !DictConfig.getCollect().isEmpty());
        Ui.tap(team.findViewById(R.id.image));
        TestApp.runUntil(() -> team.getSupportFragmentManager().findFragmentByTag("groupInfofragment") != null);
        DialogFragment sheet = (DialogFragment) team.getSupportFragmentManager().findFragmentByTag("groupInfofragment");
        RecyclerView presets = sheet.getDialog().findViewById(R.id.creat_Image);
        TestApp.runUntil(() -> presets.getChildCount() > 0);
        // Row 0 is tapped, so the refused avatar is whichever preset the recycler lays out first.
        Ui.tap(presets.getChildAt(0));

        // Arms the fake server so that the update request answers 500 with this message.
        TestApp.server().failNext(GlobalConstants.UPDATA_GROUP_MESSAGES_TEAM, 500, "无权修改团队头像");
        Ui.tap(sheet.getDialog().findViewById(R.id.sub_Image));
        // The failure shows up as this toast, which the test waits for before checking the header.
        TestApp.runUntil(() -> "修改头像失败".equals(ShadowToast.getTextOfLatestToast()));
        // The tag stays the empty string seeded as groupAvatar, not the refused preset.
        assertEquals("", team.findViewById(R.id.image).getTag()); // the header keeps the group's avatar
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the code is scanned from a picture of it
    public void aColleagueWhoScansTheGroupsQrCodeJoinsItsTeamAndChatsInItsGroup() throws Exception {
        // Seeds the auth info read under "/2", whose realName is the name expected later on the
        // invitation row.
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"13900000572\",\"auditStatus\":2,\"realName\":\"周医生\"}");
        TestApp.login("13900000572");
        String leader = TUILogin.getLoginUser();
        TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGE, "{\"groupId\":\"@TGS7002\",\"teamName\":\"心衰随访团队\","
                + "\"teamMemberList\":[{\"userId\":\"" + leader + "\",\"teamUserRole\":1}]}");
        // Creates the IM group as the leader, with type "Work" and this id, so that the joined
        // colleague has a real group to chat in.
        V2TIMManager.runAs(leader, () -> V2TIMManager.getInstance().createGroup("Work", "@TGS7002", "随访群", null)); // the team's group
        Chats.tap(info("@TGS7002"), "群二维码");
        // Renders the on-screen QR code to a picture file, which is later fed to the scanner as a
        // gallery pick.
        File code = ScanToAddTest.picture(Chats.next(CodeActivity.class).findViewById(R.id.iv_qr_code));

        // From here on the logged-in user is the colleague, not the leader.
        TestApp.login("13900000574");
        QRScanActivity scanner = ScanToAddTest.pick(code);
        // The scanner closes itself once it has handled the code, and the test waits for that
        // before going to contacts.
        TestApp.runUntil(scanner::isFinishing);
        Chats.tap(Chats.contacts(Chats.start()), "团队邀请");
        LWNewFriendActivitys invitations = Chats.next(LWNewFriendActivitys.class);
        // Finds the invitation row by its text in the team-invitation list.
        View invitation = row(invitations.findViewById(R.id.rv_data_team), "邀请您加入心衰随访团队");
        assertEquals("周医生", ((TextView) invitation.findViewById(R.id.username)).getText().toString());
        // `isShown` also needs every ancestor to be visible, so this proves the 同意 button really
        // shows.
        assertTrue(invitation.findViewById(R.id.yes).isShown()); // pending: 同意 is offered
        Ui.tap(invitation.findViewById(R.id.yes));
        TestApp.runUntil(() -> ShownText.find(invitations.getWindow().getDecorView(), "已同意") != null);

        // agreed, she is in the team's group: she reads what the leader sends there, and her reply reaches the leader
        TUIGroupChatActivity chat = Chats.teamGroupChat("心衰随访团队", "@TGS7002", "随访群");
        V2TIMManager.runAs(leader, () -> V2TIMManager.getInstance().sendGroupTextMessage("今晚查房", "@TGS7002", V2TIMMessage.V2TIM_PRIORITY_NORMAL, null));
        TestApp.runUntil(() -> ShownText.find(chat.getWindow().getDecorView(), "今晚查房") != null);
        // The send button is found by its text and the input box is taken as the first child of
        // its parent, so this depends on the chat's input layout.
        View send = ShownText.find(chat.getWindow().getDecorView(), "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("收到");
        Ui.tap(send);
        // Lists the group messages the leader holds, in order: the leader's own text, then the
        // colleague's reply.
        assertEquals("[今晚查房, 收到]", Chats.received(leader, "@TGS7002", true).toString());
    }

    @Test
    public void aCaseIsWrittenForOneOfTheGroupsPatients() throws Exception {
        TestApp.login("13900000573");
        // Seeds the patient group list under `PATIENT_GROUP_MESSAGES`, a different key from the
        // team info's `PATIENT_GROUP_MESSAGE`.
        TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGES, "{\"groupId\":\"@TGS7003\",\"patientUserId\":\"7003\",\"patientName\":\"何患者\"}");
        GroupInfoActivity info = info("@TGS7003");
        Chats.tap(info, "添加病历");
        // The add-case sheet is attached under the tag "more_record".
        TestApp.runUntil(() -> info.getSupportFragmentManager().findFragmentByTag("more_record") != null);
        DialogFragment sheet = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("more_record");
        Ui.tap(row(sheet.getDialog().findViewById(R.id.rl_record), "何患者"));

        CaseDetailEditActivity form = Chats.next(CaseDetailEditActivity.class);
        assertEquals("记病历", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        // The form gets the patientUserId as "patientId" and the group id as "to", tying the case
        // to both.
        assertEquals("7003", form.getIntent().getStringExtra("patientId"));
        assertEquals("@TGS7003", form.getIntent().getStringExtra("to"));
    }

    @Test
    public void theCaseSheetComesBackWhenTheSystemRestoresTheKilledApp() throws Exception {
        TestApp.login("13900000575");
        TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGES, "{\"groupId\":\"@TGS7004\",\"patientUserId\":\"7004\",\"patientName\":\"吕患者\"}");
        Chats.tap(Chats.teamGroupChat("心衰随访团队", "@TGS7004", "随访群"), "聊天信息");
        // Captures the intent that 聊天信息 started, so the same intent can rebuild the info screen
        // before and after the restore.
        Intent opened = TestApp.nextStarted();
        ActivityController<GroupInfoActivity> screen = Robolectric.buildActivity(GroupInfoActivity.class, opened).setup();
        Chats.tap(screen.get(), "添加病历");
        TestApp.runUntil(() -> screen.get().getSupportFragmentManager().findFragmentByTag("more_record") != null);

        // the user leaves the app with the sheet open; the system saves the screen and kills the process
        screen.pause().stop();
        Bundle saved = new Bundle();
        screen.saveInstanceState(saved);
        screen.destroy();
        Parcel parcel = Parcel.obtain();
        // A round trip through a Parcel keeps only what can be parcelled, as happens when the
        // process dies. The activity's class loader is used to read it back.
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(GroupInfoActivity.class.getClassLoader());
        parcel.recycle();
        // Clears the sheet's private static field by reflection. Passing null as the target works
        // because the field is static.
        Field sheetBean = MoreRecordFragment.class.getDeclaredField("moreRecordBeans"); // what the process held is gone
        sheetBean.setAccessible(true);
        sheetBean.set(null, null);
        MoreRecordFragment.chatInfos = null;

        // `setup(restored)` recreates the activity with the saved state, so its fragment manager
        // restores the "more_record" sheet itself.
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, opened).setup(restored).get();
        DialogFragment sheet = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("more_record");
        // The restored sheet has to rebuild its dialog and rows without the cleared statics, so
        // this waits for both before tapping.
        TestApp.runUntil(() -> sheet.getDialog() != null && ((RecyclerView) sheet.getDialog().findViewById(R.id.rl_record)).getChildCount() > 0);
        Ui.tap(row(sheet.getDialog().findViewById(R.id.rl_record), "吕患者"));
        CaseDetailEditActivity form = Chats.next(CaseDetailEditActivity.class);
        assertEquals("7004", form.getIntent().getStringExtra("patientId"));
        assertEquals("@TGS7004", form.getIntent().getStringExtra("to"));
    }

    /** The info page of the team group chat with this id, from the chat's 聊天信息. */
    private static GroupInfoActivity info(String groupId) throws Exception {
        // Each call opens a new team group chat with the fixed team name and title, then taps its
        // 聊天信息 entry.
        Chats.tap(Chats.teamGroupChat("心衰随访团队", groupId, "随访群"), "聊天信息");
        return Chats.next(GroupInfoActivity.class);
    }
}
