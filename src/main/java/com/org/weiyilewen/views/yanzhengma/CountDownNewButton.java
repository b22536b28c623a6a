/*
 * Resend-code text view with the same countdown as CountDownButton, except that starting also
 * switches the text to gray_464c5e at once. NoDoubleClickListener swallows a click within one
 * second of the previous one; other clicks reach the CountDownOnClickListener given to
 * setCountDownOnClickListener. The Timer thread decrements seconds each second and posts message
 * 0. The Handler applies it on the thread that built the view, formatting the remaining seconds or
 * calling stopCountDown once seconds is 0 or below. stopCountDown cancels and drops the Timer
 * pair, re-enables clicks and shows the resend text.
 */
package com.org.weiyilewen.views.yanzhengma;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownNewButton extends AppCompatTextView {
    /**
     * 倒计时总时间 单位秒
     */
    private int countDownTime = 60;
    /**
     * 倒计时结束后显示的文字
     */
    private String countDownText = "重新发送验证码";
    /**
     * 剩余秒数
     */
    private int seconds = -1;
    /**
     * 是否已开启一个timer了
     */
    private boolean isCountDown = false;
    /**
     * 点击监听
     */
    private CountDownOnClickListener countDownOnClickListener;
    /**
     * 倒计时的时候显示的文字格式
     */
    private String countDownIngFormat;

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * 从worker thread中发送message出去更新UI thread
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // seconds reaches 0 only after the sixtieth tick, roughly 59 seconds after
                    // start. Values at or below 0 end the countdown instead of being shown.
                    if (seconds <= 0) {
                        stopCountDown();
                    } else {
                        setText(String.format(countDownIngFormat, seconds));
                        setTextColor(App.mContext.getColor(R.color.gray_a0a6b1));
                    }
                    break;
            }
        }
    };

    public CountDownNewButton(Context context) {
        super(context);
        init();
    }

    public CountDownNewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownNewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        countDownIngFormat = "%ds 后重新发送";

        setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (countDownOnClickListener != null){
                    countDownOnClickListener.onClickListener();
                }
            }
        });
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        setEnabled(false);
        // The first tick runs straight away and its message sets gray_a0a6b1, so this colour shows
        // only until the Handler processes that message.
        setTextColor(App.mContext.getColor(R.color.gray_464c5e));
        seconds = countDownTime;
        isCountDown = true;
        mTimer = new Timer();
        /**
         * 每次执行时剩余秒数减一，并通知UI线程刷新
         */
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                seconds--;
                Message msg = Message.obtain();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        };
        // With a positive count the task runs immediately and then every 1000 ms. The view stays
        // disabled until stopCountDown runs.
        if (seconds > 0) {
            /**
             * 立即开始，每秒执行一次
             */
            mTimer.schedule(mTimerTask, 0L, 1000L);
        }
    }

    /**
     * 停止倒计时时间
     */
    public void stopCountDown() {
        /**
         * 判断是否已开始定时
         */
        if (isCountDown) {
            // -1 marks that no countdown is running, matching the field's initial value.
            seconds = -1;
            /**
             * 主动停止定时服务
             */
            mTimer.cancel();
            mTimerTask.cancel();
            /**
             * 通过设置null，方便GC
             */
            mTimer = null;
            mTimerTask = null;
            setEnabled(true);
            isCountDown = false;
        }
        setText(countDownText);
        setTextColor(App.mContext.getColor(R.color.blue_296afc));
    }

    public boolean isCountDown() {
        return isCountDown;
    }

    public void setCountDownOnClickListener(CountDownOnClickListener countDownOnClickListener) {
        this.countDownOnClickListener = countDownOnClickListener;
    }

    public interface CountDownOnClickListener {
        void onClickListener();
    }
}
