/*
 * Drives the invite flow under Robolectric. A logged-in user's seeded invite info and invite list
 * reach the invite screen through the mine tab tap, whose returned Intent builds the activity. The
 * test waits for the asynchronously filled rule and checks the first reward stage title. It then
 * follows the detail tap's started Intent into the reward record, which must carry the seeded page
 * address and show one friend and the seeded points.
 */
package com.org.weiyilewen.module.point;

import android.content.Intent;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/** Invite (from the mine tab) shows the reward rule and stages; its record shows the friends invited and the points won. */
@RunWith(RobolectricTestRunner.class)
public class InviteRewardTest {

    @Test
    public void inviteShowsTheRuleAndTheRewards() throws Exception {
        TestApp.login("13900000803");
        TestApp.server().seed(GlobalConstants.GET_INVITE_INFO, "{\"basePoints\":10,\"extraPoints\":20,\"h5Url\":\"https://h5.invalid/invite\","
                + "\"pointsInfo\":[{\"inviteLevel\":1,\"isComplete\":true,\"points\":30}]}");
        TestApp.server().seed(GlobalConstants.GET_INVITE_LIST, "{\"realName\":\"张医生\",\"points\":10}");
        Intent intent = new MineTab().tap(R.id.ll_invite);
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();

        TextView rule = invite.findViewById(R.id.tv_rule);
        // The rule text is set only after the seeded request answers, so the test polls for the
        // base points before comparing the whole sentence.
        TestApp.runUntil(() -> rule.getText().toString().contains("10积分"));
        assertEquals("每邀请一位好友注册可得10积分，完成认证再得20积分", rule.getText().toString());
        assertEquals("1级邀请奖励", ((TextView) invite.findViewById(R.id.tv_reward_1_title)).getText().toString());

        tap(invite.findViewById(R.id.tv_to_detail));
        Intent detail = shadowOf(invite).getNextStartedActivity();
        // The reward screen receives the page address only through this extra, copied from the
        // invite info's h5Url field.
        assertEquals("https://h5.invalid/invite", detail.getStringExtra("H5Url"));
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, detail).setup().get();
        TextView won = reward.findViewById(R.id.tv_2);
        TestApp.runUntil(() -> won.getText().length() > 0);
        assertEquals("已成功邀请1位好友", ((TextView) reward.findViewById(R.id.tv_1)).getText().toString());
        // The single seeded list entry yields both the count of one friend and the total of 10
        // points.
        assertEquals("累计已获得10积分", won.getText().toString());
    }
}
