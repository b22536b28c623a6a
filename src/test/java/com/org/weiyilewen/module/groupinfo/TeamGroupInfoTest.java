package com.org.weiyilewen.module.groupinfo;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.DictConfig;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.model.DictBeans;
import com.org.weiyilewen.module.caserecord.CaseDetailEditActivity;
import com.org.weiyilewen.module.code.CodeActivity;
import com.tencent.qcloud.tuikit.tuigroup.classicui.page.GroupInfoActivity;

import stubs.server.ApiServer;

import com.tencent.qcloud.tuicore.TUILogin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.org.weiyilewen.app.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * F7: a team group chat's info page. The group's leader sees the team's info, picks one of the
 * preset avatars and confirms, and the new avatar goes to the server, which the team's info opened
 * again shows with the team's name, introduction and members; the group's QR code screen
 * shows the code the server makes; a case is added for one of the group's patients.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamGroupInfoTest {

    @Test
    public void theLeaderChangesTheGroupAvatarToAPresetOne() throws Exception {
        TestApp.login("13900000571");
        String doctor = TUILogin.getLoginUser();
        TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGE, "{\"groupId\":\"@TGS7001\",\"teamName\":\"心衰随访团队\","
                + "\"teamIntroduce\":\"术后随访\",\"groupAvatar\":\"\",\"teamMemberList\":[{\"userId\":\"" + doctor + "\",\"teamUserRole\":1}]}");
        String avatar = TestApp.server().url() + "/files/avatar-7001.png";
        TestApp.server().seed(GlobalConstants.GET_DICT, "{\"code\":\"group_avatar\",\"remark\":\"" + avatar + "\"}");

        GroupInfoActivity info = info("@TGS7001");
        Chats.tap(info, "团队信息");
        GroupInfoSActivity team = Chats.next(GroupInfoSActivity.class);
        TextView name = team.findViewById(R.id.team_username);
        TestApp.runUntil(() -> "心衰随访团队".contentEquals(name.getText()) && !DictConfig.getCollect().isEmpty());
        Ui.tap(team.findViewById(R.id.image));
        TestApp.runUntil(() -> team.getSupportFragmentManager().findFragmentByTag("groupInfofragment") != null);
        DialogFragment sheet = (DialogFragment) team.getSupportFragmentManager().findFragmentByTag("groupInfofragment");
        RecyclerView presets = sheet.getDialog().findViewById(R.id.creat_Image);
        List<DictBeans> collect = DictConfig.getCollect();
        int index = 0;
        while (!avatar.equals(collect.get(index).getRemark())) index++;
        int chosen = index;
        TestApp.runUntil(() -> presets.getChildCount() > chosen);
        Ui.tap(presets.getChildAt(chosen));
        View confirm = sheet.getDialog().findViewById(R.id.sub_Image);
        assertTrue("the sheet's button shows on screen", confirm.getGlobalVisibleRect(new Rect()));
        Ui.tap(confirm);
        TestApp.runUntil(() -> !sheet.isAdded());

        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.UPDATA_GROUP_MESSAGES_TEAM).getBody().readUtf8());
        assertEquals("@TGS7001", sent.getString("groupId"));
        assertEquals(avatar, sent.getString("groupAvatar"));
        assertEquals(avatar, team.findViewById(R.id.image).getTag());

        Chats.tap(info, "团队信息"); // opened again, the team is whole, with its new avatar
        GroupInfoSActivity again = Chats.next(GroupInfoSActivity.class);
        TestApp.runUntil(() -> avatar.equals(again.findViewById(R.id.image).getTag()));
        assertEquals("心衰随访团队", ((TextView) again.findViewById(R.id.team_username)).getText().toString());
        assertEquals("术后随访", ((TextView) again.findViewById(R.id.team_introduce)).getText().toString());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.team_member)).getAdapter().getItemCount());
    }

    @Test
    public void theGroupQrCodeScreenShowsTheServersCode() throws Exception {
        TestApp.login("13900000572");
        Chats.tap(info("@TGS7002"), "群二维码");
        CodeActivity code = Chats.next(CodeActivity.class);
        ImageView image = code.findViewById(R.id.iv_qr_code);
        TestApp.runUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(ApiServer.QR_SIZE, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aCaseIsWrittenForOneOfTheGroupsPatients() throws Exception {
        TestApp.login("13900000573");
        TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGES, "{\"groupId\":\"@TGS7003\",\"patientUserId\":\"7003\",\"patientName\":\"何患者\"}");
        GroupInfoActivity info = info("@TGS7003");
        Chats.tap(info, "添加病历");
        TestApp.runUntil(() -> info.getSupportFragmentManager().findFragmentByTag("more_record") != null);
        DialogFragment sheet = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("more_record");
        Ui.tap(row(sheet.getDialog().findViewById(R.id.rl_record), "何患者"));

        CaseDetailEditActivity form = Chats.next(CaseDetailEditActivity.class);
        assertEquals("记病历", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("7003", form.getIntent().getStringExtra("patientId"));
        assertEquals("@TGS7003", form.getIntent().getStringExtra("to"));
    }

    /** The info page of the team group chat with this id, from the chat's 聊天信息. */
    private static GroupInfoActivity info(String groupId) throws Exception {
        Chats.tap(Chats.teamGroupChat("心衰随访团队", groupId, "随访群"), "聊天信息");
        return Chats.next(GroupInfoActivity.class);
    }
}
