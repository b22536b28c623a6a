package com.org.weiyilewen.module.wallet;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.model.BankCardInfo;
import com.org.weiyilewen.module.sign.SignActivity;
import com.org.weiyilewen.module.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * What stands before a withdrawal: a balance under the minimum is refused, an unsigned doctor is sent
 * to sign, a doctor without face verification is sent to confirm the card first.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletGateTest {

    @Test
    public void withdrawalIsGated() throws Exception {
        WalletActivity poor = walletOf("13900000821", 5, "\"signedStatus\":1,\"faceStatus\":\"1\"");
        tap(poor.findViewById(R.id.btnWithdraw));
        assertEquals("最低提现金额为¥10.00", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(poor).getNextStartedActivity());

        assertEquals(SignActivity.class.getName(), tapWithdraw(walletOf("13900000822", 100, "\"signedStatus\":0")).getComponent().getClassName());

        WalletActivity ready = walletOf("13900000823", 100, "\"signedStatus\":1,\"faceStatus\":\"0\"");
        TestApp.server().seed(GlobalConstants.GET_MY_BANK_CARD_DETAIL, "{\"userId\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"cardNumber\":\"6217000010009876543\",\"bankName\":\"示例银行\"}");
        Intent confirm = tapWithdraw(ready);
        assertEquals(AddBankCardActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("示例银行", confirm.<BankCardInfo>getParcelableExtra("from").getBankName());
    }

    /** A signed-up doctor (these fields in the doctor record) for whom the backend holds this income opens the wallet. */
    static WalletActivity walletOf(String phone, double income, String doctor) throws Exception {
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"" + phone + "\",\"auditStatus\":2}");
        TestApp.login(phone);
        long user = SPUtils.getInstance().getLong("user_id");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + user + ",\"auditStatus\":2," + doctor + "}");
        TestApp.server().seed(GlobalConstants.FLOW_DETAIL, "{\"userId\":" + user + ",\"actualMoney\":" + income + "}");
        TestApp.server().seed(GlobalConstants.GET_WITHDRAW_CONFIG, "{\"isWithdraw\":true,\"minMoney\":10}");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, new MineTab().tap(R.id.ll_wallet)).setup().get();
        TestApp.settle();
        // A second tap on the same button within a second is taken as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return wallet;
    }

    private static Intent tapWithdraw(WalletActivity wallet) throws InterruptedException {
        tap(wallet.findViewById(R.id.btnWithdraw));
        Intent[] started = new Intent[1];
        TestApp.runUntil(() -> (started[0] = shadowOf(wallet).getNextStartedActivity()) != null);
        return started[0];
    }
}
