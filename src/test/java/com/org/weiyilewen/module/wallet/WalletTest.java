/*
 * Robolectric tests for a doctor's wallet and bank cards. Each test logs in, seeds canned server
 * responses keyed by GlobalConstants endpoints with the user id stored under "user_id", builds
 * WalletActivity from the intent the mine tab's wallet entry gives, settles, and reads views. The
 * bank-card tests open the wallet through WalletGateTest.walletOf and build MyBankCardActivity and
 * AddBankCardActivity from the intents each previous screen started. failNext makes one call to an
 * endpoint answer with an error, to check how a screen recovers or reports it.
 */
package com.org.weiyilewen.module.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import com.org.weiyilewen.app.ShownText;

import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A certified doctor's wallet (from the mine tab) shows the withdrawal window and the withdrawal
 * history with its total; the balance stays masked until the eye is tapped. Its income tab shows
 * each income's amount. A card unbound from my bank cards leaves them.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Seeds an income of 208.5 and two withdrawals of 50 and 30. The window reads 1 to 5 days, the
     * total is 80.00, and the revealed balance is 128.50.
     */
    @Test
    public void walletShowsBalanceWindowAndHistory() throws Exception {
        TestApp.loginAs("13900000804", 2);
        // The id the login stored is put into every seeded record so each belongs to this doctor.
        long user = SPUtils.getInstance().getLong("user_id");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + user + ",\"realName\":\"赵医生\",\"auditStatus\":2}");
        TestApp.server().seed(GlobalConstants.FLOW_DETAIL, "{\"userId\":" + user + ",\"actualMoney\":208.5}");
        // minDay and maxDay fill the window text asserted below.
        TestApp.server().seed(GlobalConstants.GET_WITHDRAW_CONFIG, "{\"isWithdraw\":true,\"minDay\":\"1\",\"maxDay\":\"5\",\"minMoney\":10}");
        TestApp.server().seed(GlobalConstants.GET_WITHDRAW_RECORD, "{\"userId\":" + user + ",\"withdrawStatus\":1,\"arrivalAmount\":50,\"auditSubmitTime\":\"2024-05-02 10:00:00\"}");
        // The endpoint is seeded twice; both records show in the history, which is why the total
        // is 50 + 30.
        TestApp.server().seed(GlobalConstants.GET_WITHDRAW_RECORD, "{\"userId\":" + user + ",\"withdrawStatus\":1,\"arrivalAmount\":30,\"auditSubmitTime\":\"2024-05-03 10:00:00\"}");
        // The activity is built from the intent the mine tab would start, so it gets the same
        // extras.
        Intent intent = new MineTab().tap(R.id.ll_wallet);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();

        TextView window = wallet.findViewById(R.id.tvWithdrawDateInfo);
        RecyclerView history = wallet.findViewById(R.id.rvContent);
        // Settling lets the seeded requests return before any text is read.
        TestApp.settle();
        assertEquals("提现预计1至5个工作日到账", window.getText().toString());
        Rows.withText(history, R.id.tvAmount, "¥50.00");
        // 50 + 30 withdrawn gives the 80.00 total.
        assertEquals("累计提现：¥80.00", ((TextView) wallet.findViewById(R.id.tv_amount)).getText().toString());

        TextView balance = wallet.findViewById(R.id.tvAmount);
        assertEquals("*****", balance.getText().toString());
        View eye = wallet.findViewById(R.id.colse); // its word fits both states: a finger on 显示/隐藏 lands on the eye
        // The eye view must be exactly as wide as the parent of the 显示/隐藏 text.
        assertEquals(((View) ShownText.find(wallet.getWindow().getDecorView(), "显示/隐藏").getParent()).getWidth(), eye.getWidth());
        tap(eye);
        // 208.5 − (50 + 30) = 128.5, shown with two decimals.
        assertEquals("128.50", balance.getText().toString()); // the income less what was withdrawn
    }

    /**
     * Nothing is seeded for this doctor, so the revealed balance is the 0.00 default.
     */
    @Test
    public void aNewDoctorsWalletOpensAtZero() throws Exception {
        TestApp.loginAs("13900000806", 2);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, new MineTab().tap(R.id.ll_wallet)).setup().get();
        TestApp.settle();
        tap(wallet.findViewById(R.id.colse));
        assertEquals("0.00", ((TextView) wallet.findViewById(R.id.tvAmount)).getText().toString());
    }

    /**
     * One flow record of 12.5 with type 1 must show as +12.50元 in the income tab's list.
     */
    @Test
    public void anIncomeShowsItsAmount() throws Exception {
        TestApp.loginAs("13900000805", 2);
        long user = SPUtils.getInstance().getLong("user_id");
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + user + ",\"auditStatus\":2}");
        TestApp.server().seed(GlobalConstants.FLOW_DETAIL, "{\"userId\":" + user + ",\"actualMoney\":12.5,\"payTime\":\"2024-05-02 10:00:00\",\"type\":1}");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, new MineTab().tap(R.id.ll_wallet)).setup().get();
        TestApp.settle();
        // The tap goes to the parent of the 收入明细 label, which acts as the tab.
        tap((View) TestViews.withText(wallet.getWindow().getDecorView(), "收入明细").getParent());
        RecyclerView income = null;
        // The income list is found through the FlowDetailFrgment among the wallet's fragments. If
        // none is attached, income stays null and the row lookup has no list.
        for (Fragment tab : wallet.getSupportFragmentManager().getFragments()) {
            if (tab instanceof FlowDetailFrgment) income = tab.getView().findViewById(R.id.rvContent);
        }
        Rows.withText(income, R.id.tv_money, "+12.50元");
    }

    /** The holder's name could not be read when 添加银行卡 opened: 下一步 reads it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi") // 下一步 below the six rows
    public void aFailedNameReadIsReadAgainAtNextStep() throws Exception {
        WalletActivity wallet = WalletGateTest.walletOf("13900000807", 0, "\"realName\":\"王医生\"");
        tap(wallet.findViewById(R.id.tv_my_bankcard));
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        TestApp.runUntil(() -> cards.findViewById(R.id.btnAddBankCard).isShown());
        tap(cards.findViewById(R.id.btnAddBankCard));
        // The failure is queued before the add-card screen is built, so the first doctor-info read
        // on opening gets the 500.
        Intent add = TestApp.nextStarted();
        TestApp.server().failNext(GlobalConstants.GET_DOCTOR_INFO, 500, "服务繁忙");
        AddBankCardActivity screen = Robolectric.buildActivity(AddBankCardActivity.class, add).setup().get();
        TestApp.settle();
        // Bank number, bank, branch and phone are filled so that 下一步 goes past its field checks.
        screen.vBankNum.getEtContent().setText("6217000010001234567");
        screen.vDepositBank.getEtContent().setText("示例银行");
        screen.vDepositBranch.getEtContent().setText("示例支行");
        screen.vPhone.getEtContent().setText("13900000807");
        tap(screen.findViewById(R.id.btnNextStep));
        // The name can only come from a second doctor-info read, since the first one failed.
        TestApp.runUntil(() -> "王医生".equals(screen.vCardholder.getText().trim()));
    }

    @Test
    public void anUnboundCardLeavesMyCards() throws Exception {
        // walletOf with income 0 and signedStatus 1 opens the wallet; the card record is seeded
        // after it, before my bank cards is opened.
        WalletActivity wallet = WalletGateTest.walletOf("13900000805", 0, "\"signedStatus\":1");
        TestApp.server().seed(GlobalConstants.GET_MY_BANK_CARD_DETAIL, "{\"createUser\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"bankName\":\"招商银行\",\"cardNumber\":\"6225880000001234\",\"cardType\":1}");
        tap(wallet.findViewById(R.id.tv_my_bankcard));
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        TestApp.runUntil(() -> "招商银行".equals(((TextView) cards.findViewById(R.id.tvBankName)).getText().toString()));
        // tvTitles is visible only while a card is shown and acts as the unbind action.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.tvTitles).getVisibility());

        tap(cards.findViewById(R.id.tvTitles));
        // tv_send is the confirm button of the dialog the unbind tap opens.
        tap(TestViews.onScreen(R.id.tv_send));
        TestApp.runUntil(() -> cards.findViewById(R.id.btnAddBankCard).getVisibility() == View.VISIBLE);
        // Once the card is unbound its block is hidden and the add button returns.
        assertEquals(View.GONE, cards.findViewById(R.id.clBank).getVisibility());
    }

    @Test
    public void aRefusedUnbindSaysWhyAndKeepsTheCard() throws Exception {
        WalletActivity wallet = WalletGateTest.walletOf("13900000808", 0, "\"signedStatus\":1");
        TestApp.server().seed(GlobalConstants.GET_MY_BANK_CARD_DETAIL, "{\"createUser\":" + SPUtils.getInstance().getLong("user_id")
                + ",\"bankName\":\"招商银行\",\"cardNumber\":\"6225880000001234\",\"cardType\":1}");
        tap(wallet.findViewById(R.id.tv_my_bankcard));
        MyBankCardActivity cards = Robolectric.buildActivity(MyBankCardActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        TestApp.runUntil(() -> "招商银行".equals(((TextView) cards.findViewById(R.id.tvBankName)).getText().toString()));

        // The refusal's message is what the toast must show, and the card block must stay visible.
        TestApp.server().failNext(GlobalConstants.UnbindBankCard, 500, "提现处理中，暂不能解绑");
        tap(cards.findViewById(R.id.tvTitles));
        tap(TestViews.onScreen(R.id.tv_send));
        TestApp.runUntil(() -> "提现处理中，暂不能解绑".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, cards.findViewById(R.id.clBank).getVisibility());
    }
}
