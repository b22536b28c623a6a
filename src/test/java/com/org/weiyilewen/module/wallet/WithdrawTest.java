package com.org.weiyilewen.module.wallet;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.views.Pinview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * A signed, face-verified doctor with a bank card withdraws from the wallet: the amount is
 * confirmed with the SMS code sent to the phone, reaches the server and the success screen opens;
 * the wallet then lists the withdrawal under review, counts it in its total and shows the balance less it;
 * the row opens its detail (提现详情).
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Test
    public void withdrawWithTheSmsCodeReachesTheServer() throws Exception {
        String phone = "13900000805";
        WalletActivity wallet = ready(phone);
        WithdrawActivity withdraw = amountTyped(wallet);
        tap(withdraw.findViewById(R.id.btnWithdraw));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag(WithdrawActivity.class.getName());
        TextView sent = dialog.getDialog().findViewById(R.id.tvPhoneMsg); // the code is typed once the dialog says it was sent
        TestApp.runUntil(() -> sent.getText().toString().startsWith("验证码已发送至"));
        ((Pinview) dialog.getDialog().findViewById(R.id.pinView)).setValue(TestApp.server().smsCode(phone));

        TestApp.runUntil(() -> TestApp.server().lastRequest(GlobalConstants.WITHDRAW) != null);
        assertEquals(50.0, JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.WITHDRAW).getBody().readUtf8()).getDoubleValue("amount"), 0);
        Intent[] started = new Intent[1];
        TestApp.runUntil(() -> (started[0] = shadowOf(withdraw).getNextStartedActivity()) != null);
        assertEquals(WithdrawSuccessActivity.class.getName(), started[0].getComponent().getClassName());
        TestApp.settle(); // the wallet reads again

        View row = Rows.withText(wallet.findViewById(R.id.rvContent), R.id.tvAmount, "¥50.00");
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("累计提现：¥50.00", ((TextView) wallet.findViewById(R.id.tv_amount)).getText().toString());
        tap(wallet.findViewById(R.id.colse));
        assertEquals("150.00", ((TextView) wallet.findViewById(R.id.tvAmount)).getText().toString());

        tap(row); // its detail, titled, with its amount and state
        Intent detail = TestApp.nextStarted();
        assertEquals(WithdrawDetailActivity.class.getName(), detail.getComponent().getClassName());
        View screen = Robolectric.buildActivity(WithdrawDetailActivity.class, detail).setup().get().getWindow().getDecorView();
        assertNotNull(ShownText.find(screen, "提现详情"));
        assertNotNull(ShownText.find(screen, "-50.00"));
        assertNotNull(ShownText.find(screen, "审核中"));
    }

    /** A withdrawal the review rejected is back in the balance; 重新提交 on its detail puts it under review, out of the balance, again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // the detail's 重新提交 below its rows
    public void aRejectedWithdrawalIsBackInTheBalanceUntilResubmitted() throws Exception {
        TestApp.server().seed(GlobalConstants.GET_WITHDRAW_RECORD, "{\"phone\":\"13900000807\",\"withdrawStatus\":4,\"arrivalAmount\":50,"
                + "\"auditSubmitTime\":\"2024-05-02 10:00:00\"}");
        WalletActivity wallet = ready("13900000807");
        View row = Rows.withText(wallet.findViewById(R.id.rvContent), R.id.tvAmount, "¥50.00");
        assertEquals("已驳回", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("累计提现：¥0.00", ((TextView) wallet.findViewById(R.id.tv_amount)).getText().toString());
        tap(wallet.findViewById(R.id.colse));
        assertEquals("200.00", ((TextView) wallet.findViewById(R.id.tvAmount)).getText().toString());

        tap(row);
        WithdrawDetailActivity detail = Robolectric.buildActivity(WithdrawDetailActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        assertNotNull(ShownText.find(detail.getWindow().getDecorView(), "联系客服"));
        tap(detail.findViewById(R.id.tvAgain));
        TestApp.runUntil(detail::isFinishing);
        TestApp.settle(); // the wallet reads again
        row = Rows.withText(wallet.findViewById(R.id.rvContent), R.id.tvAmount, "¥50.00");
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("150.00", ((TextView) wallet.findViewById(R.id.tvAmount)).getText().toString());
    }

    /** The server refuses to send the code (a business error): the code dialog says why and claims no code was sent. */
    @Test
    public void aRefusedCodeIsToldWithTheServersMessage() throws Exception {
        WithdrawActivity withdraw = amountTyped(ready("13900000806"));
        TestApp.server().failNext(GlobalConstants.GET_CODE, 1005, "验证码发送过于频繁");
        tap(withdraw.findViewById(R.id.btnWithdraw));
        TestApp.runUntil(() -> "验证码发送过于频繁".equals(ShadowToast.getTextOfLatestToast()));
        DialogFragment dialog = (DialogFragment) withdraw.getSupportFragmentManager().findFragmentByTag(WithdrawActivity.class.getName());
        assertEquals("", ((TextView) dialog.getDialog().findViewById(R.id.tvPhoneMsg)).getText().toString());
    }

    /** A second decimal point typed by mistake leaves the screen up; whole yuan go in before two decimals. */
    @Test
    public void theAmountTakesASlipAndEditsBeforeItsDecimals() throws Exception {
        EditText amount = amountTyped(ready("13900000808")).findViewById(R.id.etAmout);
        amount.getText().append(".");
        amount.getText().append(".");
        amount.getText().delete(3, 4);
        amount.getText().append("25");
        amount.getText().insert(0, "1");
        assertEquals("150.25", amount.getText().toString());
    }

    /** The wallet of a signed, face-verified doctor for whom the backend holds an income of 200. */
    private static WalletActivity ready(String phone) throws Exception {
        return WalletGateTest.walletOf(phone, 200, "\"signedStatus\":1,\"faceStatus\":\"1\"");
    }

    /** In the wallet of a doctor with a bank card, a tap on withdraw and 50 typed: the withdrawal screen. */
    private static WithdrawActivity amountTyped(WalletActivity wallet) throws Exception {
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
