package com.org.weiyilewen.module.wallet;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.views.Pinview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed, face-verified doctor with a bank card withdraws from the wallet: the amount is
 * confirmed with the SMS code sent to the phone, reaches the server and the success screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void withdrawWithTheSmsCodeReachesTheServer() throws Exception {
        String phone = "13900000805";
        WithdrawActivity withdraw = amountTyped(phone);
        tap(withdraw.findViewById(R.id.btnWithdraw));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag(WithdrawActivity.class.getName());
        TestApp.runUntil(() -> TestApp.server().smsCode(phone) != null);
        ((Pinview) dialog.getDialog().findViewById(R.id.pinView)).setValue(TestApp.server().smsCode(phone));

        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.WITHDRAW) != null);
        assertEquals(50.0, JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.WITHDRAW).getBody().readUtf8()).getDoubleValue("amount"), 0);
        Intent[] started = new Intent[1];
        TestApp.runUntil(() -> (started[0] = shadowOf(withdraw).getNextStartedActivity()) != null);
        assertEquals(WithdrawSuccessActivity.class.getName(), started[0].getComponent().getClassName());
    }

    /** The server refuses to send the code (a business error): the code dialog says why and claims no code was sent. */
    @Test
    public void aRefusedCodeIsToldWithTheServersMessage() throws Exception {
        WithdrawActivity withdraw = amountTyped("13900000806");
        TestApp.server().failNext(GlobalConstants.GET_CODE, 1005, "验证码发送过于频繁");
        tap(withdraw.findViewById(R.id.btnWithdraw));
        TestApp.runUntil(() -> "验证码发送过于频繁".equals(ShadowToast.getTextOfLatestToast()));
        DialogFragment dialog = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag(WithdrawActivity.class.getName());
        assertEquals("", ((TextView) dialog.getDialog().findViewById(R.id.tvPhoneMsg)).getText().toString());
    }

    /**
     * A signed, face-verified doctor with a bank card and a balance of 200 opens the wallet, taps
     * withdraw and types 50: the withdrawal screen.
     */
    private static WithdrawActivity amountTyped(String phone) throws Exception {
        WalletActivity wallet = WalletGateTest.walletOf(phone, 200, "\"signedStatus\":1,\"faceStatus\":\"1\"");
        TestApp.server().seed(GlobalConstants.GET_MY_BANK_CARD_DETAIL, "{\"userId\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"cardNumber\":\"6217000010001234567\",\"bankName\":\"示例银行\",\"cardType\":1}");
        tap(wallet.findViewById(R.id.btnWithdraw));
        Intent[] started = new Intent[1];
        TestApp.runUntil(() -> (started[0] = shadowOf(wallet).getNextStartedActivity()) != null);
        assertEquals(WithdrawActivity.class.getName(), started[0].getComponent().getClassName());
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, started[0]).setup().get();
        TestApp.settle();
        ((EditText) withdraw.findViewById(R.id.etAmout)).setText("50");
        return withdraw;
    }
}
