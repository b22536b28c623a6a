/*
 * Text view that shows the time left in a conversation and hides itself when time runs out.
 * startCountDown runs a Timer that, once a second on its own thread, decrements seconds and posts
 * a message to a Handler. On the view's thread, the Handler either redraws the text with
 * formatCountdown or calls stopCountDown. Stopping notifies the listener, shows the end text,
 * hides the view and posts EventHideInputView on EventBus. Detaching pauses the timer, and
 * reattaching resumes from the seconds left.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.model.EventHideInputView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class CountDownView extends androidx.appcompat.widget.AppCompatTextView {
    private String countDownIngFormat;
    private String countDownText="您的对话已结束";

    private int seconds = -1;
    private boolean isCountDown = false;

    private Timer mTimer;
    private TimerTask mTimerTask;

    public CountDownView(Context context) {
        super(context);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnShowStopListener(com.tencent.qcloud.tuikit.tuichat.classicui.widget.CountDownView.onShowStopListener onShowStopListener) {
        this.onShowStopListener = onShowStopListener;
    }

    private onShowStopListener onShowStopListener;

    /**
     * Splits seconds into hours, minutes and seconds: 3725 gives 1 hour, 2 minutes and 5 seconds.
     * Under an hour the hours part is left out, so 125 gives 2 minutes and 5 seconds.
     */
    public String formatCountdown(long countdown) {
        long minutes = countdown / 60;
        long hours = minutes / 60;
        long second = countdown % 60;
        long minutes2 = minutes % 60;
        String formatText = "";
        if (hours > 0) {
            formatText = "您的对话即将结束        剩余时长: %d小时%d分%d秒";
            formatText = String.format(formatText, hours, minutes2, second);
        } else {
            formatText="您的对话即将结束        剩余时长: %d分%d秒";
            formatText = String.format(formatText, minutes2, second);
        }
        return formatText;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // A tick that brings seconds to 0 stops and hides the view instead of drawing 0.
                if (seconds <= 0) {
                    stopCountDown();
                } else {
                    setText(String.format(formatCountdown(seconds)));
                    setBackgroundResource(R.drawable.tuichat_shape_fd8a4a_r4);
                    setTextColor(Color.parseColor("#ffffff"));
                }
            }
        }
    };

    private void init() {
        countDownIngFormat = "您的对话即将结束        剩余时长: %d分%d秒";
    }

    public void startCountDown(int countdown) {
        seconds = countdown;
        isCountDown = true;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                seconds--;
                Message msg = Message.obtain();
                msg.what = 0;
                mHandler.sendMessage(msg);
            }
        };
        // The first tick runs at once, so startCountDown(60) first shows 59. A count of 0 or less
        // schedules nothing, yet isCountDown stays true.
        if (seconds > 0) {
            mTimer.schedule(mTimerTask, 0, 1000);
        }
    }

    public void stopCountDown() {
        // The listener call, text change, hiding and event below happen on every call, even when
        // no countdown was running.
        if (isCountDown) {
            seconds = -1;
            mTimer.cancel();
            mTimerTask.cancel();
            mTimer = null;
            mTimerTask = null;
            isCountDown = false;
        }
        if (this.onShowStopListener!=null)this.onShowStopListener.stop();
        setText(countDownText);
        setVisibility(View.GONE);
        EventBus.getDefault().post(new EventHideInputView());

    }

    public boolean isCountDown() {
        return isCountDown;
    }

    private boolean pausedByDetach = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pausedByDetach) {
            pausedByDetach = false;
            if (isCountDown && seconds > 0) {
                startCountDown(seconds);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only cancels the timer; isCountDown and seconds are kept so onAttachedToWindow can
        // restart. Time spent detached isn't counted, and the restart's immediate tick takes one
        // more second off.
        if (mTimer != null) {
            mTimer.cancel();
            pausedByDetach = true;
        }
        super.onDetachedFromWindow();
    }

    public interface onShowStopListener {
        void stop();
    }

}
