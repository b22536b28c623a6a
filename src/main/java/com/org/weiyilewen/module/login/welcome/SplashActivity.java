/*
 * Shows the launch screen and decides when to move on to MainActivity. On start it exits the app
 * if SignCheck.check() returns false, and registers a receiver that other apps cannot reach. On
 * first launch it shows the privacy-policy dialog; otherwise it calls countNum at once. Confirming
 * the dialog initialises the app, stores that the first launch is over and calls countNum, while
 * cancelling it exits. countNum and the receiver end the same way: stop the handler, start
 * MainActivity and finish.
 */
package com.org.weiyilewen.module.login.welcome;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.SignCheck;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

public class SplashActivity extends BaseActivity implements View.OnClickListener {
    /**
     * A broadcast with this action makes the screen skip ahead to MainActivity.
     */
    public static String RECEIVER_ACTION_FINISH_SPLASH = "receiver_action_finish_splash";
    int timeCount = 0;
    /**
     * 是否继续计时
     */
    boolean continueCount = true;
    /**
     * Each message calls countNum and reposts itself one second later while continueCount is true,
     * so clearing the flag ends the loop.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            /**
             * 计时
             */
            countNum();
            if (continueCount) {
                handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
            }
        }
    };
    private FinishSplashActivityActivityReceiver mReceiver;
    private Dialog dialog_privacy_policy;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).barColor(R.color.blue_296afc).init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        System.out.println("执行了s逻辑啊s");
        SignCheck signCheck = new SignCheck(this, "0C:26:BE:4B:D5:E6:B3:66:4A:27:FA:1C:2A:32:0A:54:0C:72:36:63");
        if (!signCheck.check()) {
            App.appExit(this);
        }
        mReceiver = new FinishSplashActivityActivityReceiver();
        registerFinishReciver();
        // The flag defaults to true when nothing is stored, so a fresh install shows the dialog;
        // only the confirm branch of onClick sets it to false.
        if (SPUtils.getInstance().getBoolean("is_first_come", true)) {
            setDialogPrivacyPolicy();
        } else {
            System.out.println("执行了数据");
            countNum();
        }
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (dialog_privacy_policy != null) {
                    dialog_privacy_policy.dismiss();
                }
                App.appExit(SplashActivity.this);
                break;
            case R.id.tv_confirm:
                // App initialisation waits until the user accepts, and the flag is saved before
                // countNum so the next launch skips the dialog even though this screen finishes at
                // once.
                App.getInstance().init();
                if (dialog_privacy_policy != null) {
                    dialog_privacy_policy.dismiss();
                }
                SPUtils.getInstance().put("is_first_come", false);
                countNum();
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void setDialogPrivacyPolicy() {
        if (dialog_privacy_policy == null) {
            dialog_privacy_policy = DialogUtils.splash_price_new(this, 0, this);
        }
        dialog_privacy_policy.show();
    }

    /**
     * 计数
     */
    private void countNum() {
        // The first call makes timeCount 1, the only value that navigates; any later call gives 2
        // or more and does nothing, so countNum starts MainActivity at most once.
        timeCount++;
        Log.e("timeCount", "timeCount == " + timeCount);
        if (timeCount == 1) {
            continueCount = false;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            System.out.println("执行了数据111");
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    private void registerFinishReciver() {
        IntentFilter cmdFilter = new IntentFilter();
        cmdFilter.addAction(RECEIVER_ACTION_FINISH_SPLASH);
        ContextCompat.registerReceiver(this, mReceiver, cmdFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Going back from this screen exits the whole app rather than only closing the splash.
        App.appExit(this);
    }


    @Override
    protected void onDestroy() {
        // Pending handler messages are also removed below, so no delayed countNum runs on a
        // destroyed activity.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (dialog_privacy_policy != null) {
            dialog_privacy_policy.dismiss();
        }
    }


    private class FinishSplashActivityActivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            continueCount = false;
            handler.removeCallbacksAndMessages(null);
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }

    }

}
