/*
 * Lets the user withdraw wallet balance to the bank card passed in by startView. initData starts
 * two requests, one for the withdraw config and one for the wallet balance, and their callbacks
 * set the shared fields min and totalAmount. The text watcher keeps amount in step with the input
 * and caps it at totalAmount. Tapping withdraw checks amount against both limits and opens an auth
 * code dialog. Only after the dialog reports a passed check is the withdrawal submitted; success
 * opens WithdrawSuccessActivity, posts EventWithdrawSuccess and closes this screen.
 */
package com.org.weiyilewen.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.BankCardInfo;
import com.org.weiyilewen.model.WalletAmountInfo;
import com.org.weiyilewen.model.WithdrawConfigInfo;
import com.org.weiyilewen.model.WithdrawInfo;
import com.org.weiyilewen.model.WithdrawRecordInfo;
import com.org.weiyilewen.model.event.EventWithdrawSuccess;
import com.org.weiyilewen.utils.DateUtil;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.EventBus;

public class WithdrawActivity extends BaseActivity implements AuthCodeDialog.OnAuthCodeDialogClickListener,
        WithdrawConfigContract.IView, WithdrawContract.IView, WalletContract.IView {
    /**
     * Views filled in by WithdrawActivity_ViewBinding; unbind sets them back to null.
     */
    @BindView(R.id.etAmout)
    EditText etAmout;
    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvMinAmount)
    TextView tvMinAmount;
    @BindView(R.id.btnWithdraw)
    Button btnWithdraw;
    @BindView(R.id.civBankIcon)
    ImageView civBankIcon;
    @BindView(R.id.tvBankType)
    TextView tvBankType;
    @BindView(R.id.tvBankNum)
    TextView tvBankNum;

    /**
     * At most one dialog is held at a time; showAuthCodeDialog dismisses any earlier one before
     * creating a new one.
     */
    private AuthCodeDialog authCodeDialog;
    private WithdrawConfigPresenter withdrawConfigPresenter;
    private WithdrawPresenter withdrawPresenter;
    private WalletPresenter walletPresenter;
    private BankCardInfo bankCardInfo;
    /**
     * Stays 0 until setWithdrawConfigInfo runs, so until then any positive amount passes the
     * minimum check.
     */
    private double min = 0;
    /**
     * Rewritten on every text change; 0 when the field is empty or does not parse.
     */
    private double amount;
    /**
     * Stays 0 until setWalletAmountInfo runs, so until then any positive input is replaced by the
     * formatted zero balance.
     */
    private double totalAmount;
    /**
     * Read from preferences in init and sent with the wallet balance request.
     */
    private long userId;

    /**
     * The card goes in under the key "info" and initView reads it back with getParcelableExtra.
     */
    public static void startView(Context context, BankCardInfo bankCardInfo) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        intent.putExtra("info", bankCardInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .barColor(R.color.color_F5F6F8)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        userId = SPUtils.getInstance().getLong("user_id");
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("info")) {
            // With no extra, bankCardInfo stays null and setViewBankCardData leaves the card views
            // unchanged.
            bankCardInfo = intent.getParcelableExtra("info");
        }
        etAmout.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Typing "." into an empty field inserts "0." instead, so the text still parses as
                // a number.
                if (source.equals(".") && dest.toString().length() == 0) {//限制第一个字符是小数点
                    return "0.";
                }
                // Once the text holds a dot followed by two characters ("12.34" gives ".34",
                // length 3), every further insert after the dot is dropped. Returning ""
                // rejects the input, and null accepts it unchanged.
                if (dest.toString().contains(".")) {//小数点后限制长度
                    int index = dest.toString().indexOf(".");
                    String subResult = dest.toString().substring(index);
                    // The dstart > index test rejects only inserts after the dot; digits typed
                    // before it are still accepted, so "12.34" can become "112.34".
                    if (subResult.length() == 3 && dstart > index) {
                        return "";
                    }
                }
                return null;
            }
        }});
        // Runs after the extra is read, because it renders bankCardInfo.
        setViewBankCardData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        withdrawConfigPresenter = new WithdrawConfigPresenter(this);
        withdrawPresenter = new WithdrawPresenter(this);
        walletPresenter = new WalletPresenter(this);
        // One loading indicator covers both requests; setWithdrawConfigInfo or setErrorMsg
        // dismisses it, and setWalletAmountInfo does not.
        showLoading("");
        withdrawConfigPresenter.getWithdrawConfig();
        walletPresenter.getWalletAmountInfo(userId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        etAmout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's current text, trimmed; it holds the same content as s.
                String edit = etAmout.getText().toString().trim();
                if (TextUtils.isEmpty(edit)) {
                    amount = 0;
                } else {
                    try {
                        amount = Double.parseDouble(edit);
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                }
                // Replacing the text fires onTextChanged again, and that nested call parses the
                // capped text into amount. The cap only applies when the value is above
                // totalAmount, so the nested call does not set the text again.
                if (amount > totalAmount) {
                    etAmout.setText(StringUtils.getNumFormat(totalAmount));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setViewBankCardData() {
        if (bankCardInfo == null) {
            return;
        }
        String cardNumber = bankCardInfo.getCardNumber();
        String lastStr = "";
        // Only the last four characters are shown, so "6222021234567890" appears as "**** 7890". A
        // number of four characters or fewer is shown whole.
        if (!TextUtils.isEmpty(cardNumber) && cardNumber.length() > 4) {
            lastStr = cardNumber.substring(cardNumber.length() - 4);
        } else {
            lastStr = cardNumber;
        }
        tvBank.setText(bankCardInfo.getBankName());
        tvBankNum.setText("**** " + lastStr);
        String cardTYpe = StringUtils.getCardTYpe(this, bankCardInfo.getCardType());
        // When no label comes back, tvBankType keeps whatever the layout set.
        if (!TextUtils.isEmpty(cardTYpe)) {
            tvBankType.setText(cardTYpe);
        }
        AppImageLoader.RoundImage(bankCardInfo.getIcon(), R.mipmap.ic_card_default, R.mipmap.ic_card_default, civBankIcon, 4);
    }

    @OnClick({R.id.ivBack, R.id.tvWithdrawAll, R.id.btnWithdraw})
    public void onClick(View view) {
        // When AntiShake.check returns true for this view id, the click is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvWithdrawAll:
                // Setting the text runs the watcher, which sets amount to this value.
                etAmout.setText(StringUtils.getNumFormat(totalAmount));
                break;
            case R.id.btnWithdraw:
                toWithdraw();
                break;
        }
    }

    /**
     * Checks run in order: empty, below the minimum, above the balance. For example, with min 100
     * and amount 50, only the minimum message shows and no dialog opens.
     */
    private void toWithdraw() {
        if (amount == 0) {
            showToast(getString(R.string.withdraw_amount_hint));
            return;
        }
        if (amount < min) {
            showToast(getString(R.string.withdraw_min_msg, StringUtils.getNumFormat(min)));
            return;
        }
        if (amount > totalAmount) {
            showToast(getString(R.string.withdraw_max_msg));
            return;
        }
        // "" + amount uses Double.toString, so an amount of 50 appears as "50.0".
        showAuthCodeDialog(getString(R.string.withdraw_auth_msg, "" + amount));
    }

    private void showAuthCodeDialog(String msg) {
        hideAuthCodeDialog();
        authCodeDialog = new AuthCodeDialog();
        authCodeDialog.setMsg(msg);
        // The phone number comes from preferences and defaults to an empty string.
        authCodeDialog.setPhone(SPUtils.getInstance().getString("user_phone", ""));
        authCodeDialog.setOnAuthCodeDialogClickListener(this);
        authCodeDialog.show(getSupportFragmentManager(), getClass().getName());
    }

    private void hideAuthCodeDialog() {
        if (authCodeDialog == null) {
            return;
        }
        authCodeDialog.dismiss();
        authCodeDialog = null;
    }

    @Override
    public void onAuthCodeDialogCheckSuccess(String msg) {
        hideAuthCodeDialog();
        showLoading("");
        withdrawPresenter.withdeaw(new WithdrawInfo(amount));
    }

    @Override
    public void onAuthCodeDialogClose() {
        hideAuthCodeDialog();
    }

    @Override
    public void setWithdrawConfigInfo(WithdrawConfigInfo withdrawConfigInfo) {
        dismissLoading();
        if (withdrawConfigInfo == null) {
            return;
        }
        min = withdrawConfigInfo.getMinMoney();
        tvMinAmount.setText(getString(R.string.withdraw_amount_min_value, StringUtils.getNumFormat(min)));
        btnWithdraw.setEnabled(withdrawConfigInfo.getIsWithdraw());
    }

    @Override
    public void isWithdrawSuccess(boolean isWithdrawSuccess, WithdrawRecordInfo withdrawRecordInfo) {
        dismissLoading();
        if (isWithdrawSuccess) {
            String bankName = tvBank.getText().toString();
            // The clock is converted to seconds before formatting; a non-empty audit time from the
            // server replaces it.
            String submitTime = DateUtil.long2Str(System.currentTimeMillis() / 1000L, "yyyy-MM-dd HH:mm:ss");
            if (withdrawRecordInfo != null) {
                String auditSubmitTime = withdrawRecordInfo.getAuditSubmitTime();
                if (!TextUtils.isEmpty(auditSubmitTime)) {
                    submitTime = auditSubmitTime;
                }
            }
            WithdrawSuccessActivity.startView(this, "" + amount, bankName, submitTime);
            EventBus.getDefault().post(new EventWithdrawSuccess(true));
            finish();
        }
    }

    @Override
    public void setWalletAmountInfo(WalletAmountInfo walletAmountInfo) {
        if (walletAmountInfo == null) {
            totalAmount = 0;
        } else {
            totalAmount = walletAmountInfo.getAmount();
        }
        String numFormat = StringUtils.getNumFormat(totalAmount);
        tvTotalAmount.setText(getString(R.string.withdraw_amount_value, numFormat));
        // The formatted text is parsed back so the cap and "withdraw all" use the same value shown
        // to the user. When the balance is 0, this step is skipped.
        if (totalAmount != 0) {
            totalAmount = Double.parseDouble(numFormat);
        }
    }

    @Override
    public void setErrorMsg(String msg) {
        dismissLoading();
        if (msg == null) {
            return;
        }
        ToastUtils.show(msg);
    }
}
