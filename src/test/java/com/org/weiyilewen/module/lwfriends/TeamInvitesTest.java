package com.org.weiyilewen.module.lwfriends;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.app.TestViews.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * F8: the team invitations; one already answered shows its result in place of the 同意/拒绝
 * buttons, and agreeing to a pending one reaches the server with its id.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamInvitesTest {

    @Test
    public void anAnsweredInviteShowsItsResultAndAPendingOneIsAgreed() throws Exception {
        TestApp.login("13900000584");
        TestApp.server().seed(GlobalConstants.TEAM_INVITATION, "{\"teamName\":\"心内科团队\",\"userName\":\"周医生\","
                + "\"userType\":2,\"isAgree\":\"1\",\"applyTimePeriod\":\"1天前\"}");
        JSONObject pending = JSON.parseObject(TestApp.server().seed(GlobalConstants.TEAM_INVITATION, "{\"teamName\":\"糖尿病团队\","
                + "\"userName\":\"吴医生\",\"userType\":2,\"isAgree\":\"-1\",\"applyTimePeriod\":\"刚刚\"}"));
        LWNewFriendActivitys invites = Robolectric.buildActivity(LWNewFriendActivitys.class,
                new Intent().putExtra("type", "team")).setup().get();
        RecyclerView rows = invites.findViewById(R.id.rv_data_team);

        View answered = row(rows, "邀请您加入心内科团队");
        TextView result = answered.findViewById(R.id.yes_title);
        assertTrue(result.isShown());
        assertEquals("已同意", result.getText().toString());
        assertFalse(answered.findViewById(R.id.yes).isShown());
        assertFalse(answered.findViewById(R.id.no).isShown());

        View yes = row(rows, "邀请您加入糖尿病团队").findViewById(R.id.yes);
        assertTrue(yes.isShown());
        yes.performClick();
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.APPLY) != null);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.APPLY).getBody().readUtf8());
        assertEquals(pending.getString("id"), sent.getString("id"));
        assertEquals("1", sent.getString("isAgree"));
    }
}
