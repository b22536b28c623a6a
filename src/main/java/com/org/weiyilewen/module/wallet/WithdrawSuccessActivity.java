/*
 * Shows the confirmation screen after a withdrawal is submitted. startView puts the amount, bank
 * and time strings into the intent, and initView reads them back into the amount and bank-and-time
 * format strings. Both the complete button and the back icon close the activity.
 */
package com.org.weiyilewen.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.views.top_app.AntiShake;

public class WithdrawSuccessActivity extends BaseActivity {

  @BindView(R.id.tvAmount)
  TextView tvAmount;
  @BindView(R.id.tvAccountBankTime)
  TextView tvAccountBankTime;

  private String amount = "";// 金额.
  private String bank = "";// 银行
  private String time = "";// 时间

  /**
   * The extra keys must match the ones initView reads; all three values are passed as plain
   * strings.
   */
  public static void startView(Context mContext, String amount, String bank, String time) {
    Intent intent = new Intent(mContext, WithdrawSuccessActivity.class);
    intent.putExtra("amount", amount);
    intent.putExtra("bank", bank);
    intent.putExtra("time", time);
    mContext.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_withdraw_success;
  }

  @Override
  protected void init() {
    super.init();
    // Sets white bars with dark status-bar text and dark navigation icons, so they stay visible on
    // the white background.
    ImmersionBar.with(this)
        .barColor(R.color.white)
        .statusBarDarkFont(true)
        .navigationBarDarkIcon(true)
        .init();
  }

  @Override
  protected void initView() {
    Intent intent = getIntent();
    // Missing extras leave the empty-string defaults, so the format strings still receive non-null
    // arguments.
    if (intent != null) {
      if (intent.hasExtra("amount")) {
        amount = intent.getStringExtra("amount");
      }
      if (intent.hasExtra("bank")) {
        bank = intent.getStringExtra("bank");
      }
      if (intent.hasExtra("time")) {
        time = intent.getStringExtra("time");
      }
    }
    tvAmount.setText(getString(R.string.withdraw_commit_amount_msg, amount));
    tvAccountBankTime.setText(getString(R.string.withdraw_commit_bank_time_msg, bank, time));
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
  }

  @OnClick({R.id.btnComplete, R.id.ivBack})
  public void onClick(View view) {
    if (AntiShake.check(view.getId())) {
      return;
    }
    // Both ids finish the activity, so the complete button and the back icon behave the same.
    if (view.getId() == R.id.btnComplete || view.getId() == R.id.ivBack) {
      finish();
    }
  }
}
