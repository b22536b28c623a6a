/*
 * Shows the card-added screen and closes itself after about three and a half seconds, writing the
 * remaining whole seconds into tvBack once per second; the back icon closes it sooner. The timer
 * is made in init, started in initView and cancelled in onDestroy, so its onFinish does not run
 * after the screen is destroyed.
 */
package com.org.weiyilewen.module.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.views.top_app.AntiShake;

/**
 * @Describe 银行卡验证 成功
 */

public class AddBankCardSuccessActivity extends BaseActivity {

    private CountDownTimer timer;
    @BindView(R.id.tvBack)
    TextView tvBack;

    public static void startView(Context context) {
        Intent intent = new Intent(context, AddBankCardSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card_success;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        // Runs 3500 ms in total with 1000 ms ticks. l/1000 drops the fraction, so 3499 ms left
        // shows 3 and 2499 ms shows 2.
        timer = new CountDownTimer(3500, 1000) {
            @Override
            public void onTick(long l) {
                if (tvBack == null) {
                    return;
                }
                String msg = getString(R.string.automatic_return_msg, (l / 1000));
                // The string resource is parsed as HTML so its markup can style the count.
                tvBack.setText(Html.fromHtml(msg));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
    }

    @Override
    protected void initView() {
        timer.start();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @OnClick({R.id.ivBack})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) { // 判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
