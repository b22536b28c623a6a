package com.org.weiyilewen.module.groupinfo;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.DictConfig;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.model.DictBeans;
import com.org.weiyilewen.module.code.CodeActivity;
import stubs.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import com.tencent.qcloud.tuicore.TUILogin;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;

/**
 * F7: a team group's leader sees the group's info, picks one of the preset avatars and confirms, and
 * the new avatar goes to the server; the group's QR code screen shows the code the server makes.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamGroupInfoTest {

    @Test
    public void theLeaderChangesTheGroupAvatarToAPresetOne() throws Exception {
        TestApp.login("13900000571");
        String doctor = TUILogin.getLoginUser();
        TestApp.server().seed(GlobalConstants.PATIENT_GROUP_MESSAGE, "{\"groupId\":\"LW7001\",\"teamName\":\"心衰随访团队\","
                + "\"teamIntroduce\":\"术后随访\",\"groupAvatar\":\"\",\"teamMemberList\":[{\"userId\":\"" + doctor + "\",\"teamUserRole\":1}]}");
        String avatar = TestApp.server().url() + "/files/avatar-7001.png";
        TestApp.server().seed(GlobalConstants.GET_DICT, "{\"code\":\"group_avatar\",\"remark\":\"" + avatar + "\"}");

        GroupInfoSActivity info = Robolectric.buildActivity(GroupInfoSActivity.class, new Intent().putExtra("groupId", "LW7001")).setup().get();
        TextView name = info.findViewById(R.id.team_username);
        TestApp.runUntil(() -> "心衰随访团队".contentEquals(name.getText()) && !DictConfig.getCollect().isEmpty());
        tap(info.findViewById(R.id.image));
        TestApp.runUntil(() -> info.getSupportFragmentManager().findFragmentByTag("groupInfofragment") != null);
        DialogFragment sheet = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("groupInfofragment");
        RecyclerView presets = sheet.getDialog().findViewById(R.id.creat_Image);
        List<DictBeans> collect = DictConfig.getCollect();
        int index = 0;
        while (!avatar.equals(collect.get(index).getRemark())) index++;
        int chosen = index;
        TestApp.runUntil(() -> presets.getChildCount() > chosen);
        tap(presets.getChildAt(chosen));
        tap(sheet.getDialog().findViewById(R.id.sub_Image));
        TestApp.runUntil(() -> !sheet.isAdded());

        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.UPDATA_GROUP_MESSAGES_TEAM).getBody().readUtf8());
        assertEquals("LW7001", sent.getString("groupId"));
        assertEquals(avatar, sent.getString("groupAvatar"));
        assertEquals(avatar, info.findViewById(R.id.image).getTag());
    }

    @Test
    public void theGroupQrCodeScreenShowsTheServersCode() throws Exception {
        TestApp.login("13900000572");
        CodeActivity code = Robolectric.buildActivity(CodeActivity.class, new Intent().putExtra("groupId", "LW7002")).setup().get();
        ImageView image = code.findViewById(R.id.iv_qr_code);
        TestApp.runUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(ApiServer.QR_SIZE, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
