/*
 * Drives the organisation certification form end to end and checks the body it posts. The login,
 * device permissions, an ID card for the OCR scan, the domain dictionary, a one-branch region tree
 * and an open 机构认证 entry are all seeded before the form opens. The test then fills the text
 * fields, scans the card, picks the icon and licence, chooses a domain and a region in their
 * dialogs, and ticks the agreement. Each step waits on a visible sign that the one before has
 * finished. The sent JSON must carry the scanned name, the chosen keys and the uploaded links.
 */
package com.org.weiyilewen.module.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.authentication.utils.AddressPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertTrue;

/**
 * Certify an organisation: the account's name and introduction, the company, the operator's
 * scanned ID card, the account picture and the licence, a domain and a region picked on the wheels, and
 * the agreement; the form sends them with the uploaded files' links.
 */
@RunWith(RobolectricTestRunner.class)
public class OrgAuthenticationTest {

    @Test
    public void theFilledFormReachesTheServer() throws Exception {
        TestApp.login("13900000204");
        Picks.grantDevice();
        // Writes the OCR input with this name, this number and a picture for each side; the scan
        // started below reads it, and the name comes back as operatorName.
        Picks.idCard("钱运营", "11010519491231002X");
        // dictKey 7 is what the form sends as domain once 互联网医疗, the shown dictValue, is picked.
        TestApp.server().seed(GlobalConstants.GET_HOSPITAL_RANK, "{code:'organization_domain_type',dictKey:'7',dictValue:'互联网医疗'}");
        // One province, one city and one district: picking 四川省 leaves 成都市 and 锦江区 as the only
        // choices under it, so the county id sent is 510104.
        TestApp.server().seed(GlobalConstants.GET_PROVINCE_CITY,
                "{id:51,title:'四川省',children:[{id:5101,title:'成都市',children:[{id:510104,title:'锦江区'}]}]}");

        // Lists 机构认证 under organisation, so certify finds its row in rv_organization_auth.
        TestApp.server().seed(GlobalConstants.AUTH_INFO, "{organization:{auth:[{userType:4,auditStatus:0,title:'机构认证'}]}}");
        OrgAuthenticationActivity form = Picks.certify(R.id.rv_organization_auth, "机构认证", OrgAuthenticationActivity.class);
        TestApp.settle();
        ((EditText) form.findViewById(R.id.et_org_id_name)).setText("锦江健康");
        ((EditText) form.findViewById(R.id.et_org_id_desc)).setText("社区慢病管理与健康科普");
        ((EditText) form.findViewById(R.id.et_org_name)).setText("锦江健康管理有限公司");
        // Starts the ID-card scan, which reads the input written above.
        tap(form.findViewById(R.id.iv_identity_photo));
        // The touch lands on the control under the word, which opens the picker for the account
        // icon.
        Picks.touch(form.getWindow().getDecorView(), "上传账号头像");
        Picks.pick(Picks.image("icon.png"));
        // Moves the clock a second on between the two picker touches, as certify also idles a
        // second after a tap before the next one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        Picks.touch(form.getWindow().getDecorView(), "上传组织机构代码证或营业执照");
        Picks.pick(Picks.image("licence.png"));

        TestApp.runUntil(() -> form.findViewById(R.id.tv_select_org_area).isClickable());
        // The 删除 is looked up only beside the icon, in iv_org_icon_del's parent, and it must have
        // a width, because a view that is found but not laid out measures zero.
        TestApp.runUntil(() -> { // the icon's 删除 shows once it is uploaded
            TextView remove = ShownText.find((View) form.findViewById(R.id.iv_org_icon_del).getParent(), "删除");
            return remove != null && remove.getWidth() > 0;
        });
        tap(form.findViewById(R.id.tv_select_org_area));
        // dialogWith waits for the showing dialog that holds the rank list; the row with the
        // seeded dictValue is then tapped.
        Picks.tapRow(Picks.dialogWith(R.id.rv_choose_rank).findViewById(R.id.rv_choose_rank), "互联网医疗");
        tap(form.findViewById(R.id.tv_select_org_city));
        // A current item on the first wheel is the sign that the seeded region tree has filled the
        // picker.
        TestApp.runUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof AddressPicker
                && ((AddressPicker) dialog).getFirstWheelView().getCurrentItem() != null));
        AddressPicker region = (AddressPicker) ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof AddressPicker).findFirst().get();
        // findPosition gives the province's index on the wheel, and tapRow selects that row.
        Ui.tapRow(region.getFirstWheelView(), region.getFirstWheelView().findPosition("四川省"));
        Picks.tapText(region.getWindow().getDecorView(), "确定");
        // Ticks the agreement, then waits until the submit button is enabled.
        tap(form.findViewById(R.id.ck_privacy_policy));
        TestApp.runUntil(() -> form.findViewById(R.id.tv_right).isEnabled());
        tap(form.findViewById(R.id.tv_right));
        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.SUBMIT_ORG_INFO) != null);

        // Reads the recorded request body as UTF-8 and parses it as the JSON the form sent.
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.SUBMIT_ORG_INFO).getBody().readUtf8());
        assertEquals("钱运营", sent.getString("operatorName"));
        assertEquals("7", sent.getString("domain"));
        assertEquals("510104", sent.getString("countyId"));
        assertTrue(sent.getString("avatar").contains("icon.png"));
        assertTrue(sent.getString("orgCodeOrLicense").contains("licence.png"));
        // The scanned card's front picture is uploaded, and its link is sent as
        // operatorIdCardPhoto.
        assertTrue(sent.getString("operatorIdCardPhoto").contains("front_.png"));
        // Once the form has been sent, the screen finishes.
        TestApp.runUntil(form::isFinishing);
    }
}
