package com.org.weiyilewen.module.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.mine.meaasge.MessageActivity;
import com.org.weiyilewen.module.mine.info.DoctorQRActivity;
import com.org.weiyilewen.module.mine.info.InfoActivity;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.org.weiyilewen.app.Ui.tap;

/**
 * The mine tab shows the logged-in doctor's profile from the server, and its icons their words; a
 * certified doctor's QR icon (under its word too) opens the QR card, which shows the name and the code the server makes. An edited profile is saved
 * and shows when the profile is opened again; after her next login her chat lines carry the saved name
 * as a colleague reads them. Without the profile the tab offers no case-manager
 * entry (its tap reads the profile).
 */
@RunWith(RobolectricTestRunner.class)
public class MineProfileTest {

    @Test
    public void mineTabShowsTheProfileAndTheQrCard() throws Exception {
        TestApp.loginAs("13900000801", 2);
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"realName\":\"李医生\",\"auditStatus\":2,\"fansCount\":12,\"title\":\"主治医师\",\"customHospitalName\":\"示例医院\"}");
        MineTab tab = new MineTab();
        TextView name = tab.view.findViewById(R.id.tv_user_name);
        TestApp.runUntil(() -> "李医生".equals(name.getText().toString()));
        assertEquals("12", ((TextView) tab.view.findViewById(R.id.tv_fen_num)).getText().toString());
        for (String word : new String[]{"我的二维码", "扫一扫", "客服中心"}) assertNotNull(word, ShownText.find(tab.view, word)); // each icon says what it does

        View qrIcon = tab.view.findViewById(R.id.iv_qr_code);
        assertEquals("a finger on 我的二维码 lands on the icon", ((View) qrIcon.getParent()).getWidth(), qrIcon.getWidth());
        Intent card = tab.tap(R.id.iv_qr_code);
        assertEquals(DoctorQRActivity.class.getName(), card.getComponent().getClassName());
        DoctorQRActivity qr = Robolectric.buildActivity(DoctorQRActivity.class, card).setup().get();
        assertEquals("李医生", ((TextView) qr.findViewById(R.id.tv_user_name)).getText().toString());
        ImageView code = qr.findViewById(R.id.iv_qr_code);
        TestApp.runUntil(() -> code.getDrawable() != null);
        assertEquals(ApiServer.QR_SIZE, ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void editedProfileIsSaved() throws Exception {
        TestApp.login("13900000808");
        String colleague = TUILogin.getLoginUser();
        TestApp.loginAs("13900000809", 2);
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"nickName\":\"小李\",\"instruction\":\"心内科\"}");
        Intent intent = new MineTab().tap(R.id.ll_user_info);
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
        EditText nick = info.findViewById(R.id.et_nike_name);
        TestApp.runUntil(() -> "小李".equals(nick.getText().toString()));

        nick.setText("李大夫");
        tap(info.findViewById(R.id.btn_info_save));
        TestApp.runUntil(info::isFinishing);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.UPDATE_INFO).getBody().readUtf8());
        assertEquals("李大夫", sent.getString("nickName"));
        assertEquals("心内科", sent.getString("instruction"));

        EditText again = Robolectric.buildActivity(InfoActivity.class, intent).setup().get().findViewById(R.id.et_nike_name);
        TestApp.runUntil(() -> "李大夫".equals(again.getText().toString()));

        TestApp.login("13900000809"); // a later login: a line to a colleague
        TestApp.server().seed(GlobalConstants.GET_CONTACT, "{\"userId\":\"" + colleague + "\",\"realName\":\"赵医生\",\"userType\":2}");
        Chats.tap(Chats.profile(Chats.contacts(Chats.start()), "赵医生"), "发消息");
        View send = TestViews.withText(Chats.next(TUIC2CChatActivity.class).getWindow().getDecorView(), "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("明天见"); // the input beside 发送
        tap(send);
        TestApp.login("13900000808"); // the colleague opens it from the bell
        tap(Chats.start().findViewById(R.id.rl_ring));
        ViewPager2 pager = Chats.next(MessageActivity.class).findViewById(R.id.converstion_viewpager);
        TestApp.runUntil(() -> TestViews.withText(pager, "明天见") != null);
        tap((View) TestViews.withText(pager, "明天见").getParent());
        View line = ShownText.row(Chats.next(TUIC2CChatActivity.class).getWindow().getDecorView(), "明天见");
        assertNotNull(ShownText.find(line, "李大夫"));
    }

    @Test
    public void noCaseManagerEntryWithoutTheProfile() throws Exception {
        TestApp.login("13900000810");
        TestApp.server().failNext(GlobalConstants.GET_DOCTOR_INFO, 500, "服务器开小差了");
        MineTab tab = new MineTab();
        TestApp.settle();
        assertFalse(tab.view.findViewById(R.id.iv_cm_open).isShown());
    }
}
