/*
 * Shows oath text fetched for the username passed in the intent, then gates a submit button behind
 * a three-second countdown. initView creates the presenter and requests the text, and the
 * presenter answers through setCmVowContent, which fills the text view and starts the timer. The
 * timer lowers secondss and shows it in number until onFinish sets it to 0; only then does a
 * submit click post an EventOathBean and close the page. The scroll listener keeps isAtBottom up
 * to date, and addMiddleLineBreak is a standalone static string helper.
 */
package com.org.weiyilewen.module.oath;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.authentication.bean.EventOathBean;

import org.greenrobot.eventbus.EventBus;

public class OathActivity extends BaseActivity implements OathContract.IView, View.OnClickListener {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.button)
    ImageView button;
    @BindView(R.id.srorllview)
    NestedScrollView srorllview;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.number)
    TextView number;

    OathPresenter oathPresenter;

    /**
     * Read from the "username" extra in initView and sent as the query for the oath text; it may
     * be null if the extra is absent.
     */
    String username;

    /**
     * 标记是否滑动到底部
     */
    private boolean isAtBottom = false;
    /**
     * 3S倒计秒
     */
    private long secondss = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activty_oath;
    }

    @Override
    protected void initView() {
        //接收传过来的数据
        username = getIntent().getStringExtra("username");
        //设置沉浸状态栏
        ImmersionBar.with(this).autoDarkModeEnable(true).init();

        oathPresenter = new OathPresenter(this);
        // The reply arrives later through setCmVowContent, so the countdown cannot start before
        // the text is shown.
        oathPresenter.getCmVowContent(username);
        button.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Bottom is reached when scrollY equals content height minus viewport height, e.g. a 2000
        // px child in an 800 px view is at bottom only at scrollY 1200.
        srorllview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滚动到底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (!isAtBottom) {
                        isAtBottom = true;
                    }
                } else {
                    isAtBottom = false;
                }
            }
        });
    }

    @Override
    public void setCmVowContent(OathBean bean) {
        //请求失败时没有内容
        if (bean == null) {
            // Returning here never starts the countdown, so secondss stays 1 and submit clicks
            // keep being ignored for this page.
            return;
        }
        String data = bean.getData();
        //宣誓内容
        text.setText(data);
        //开始倒计时3秒
        startCountdown();
    }

    private void onScrollBottomReached() {
        button.setVisibility(View.VISIBLE);
    }

    /*倒计时3秒*/
    private void startCountdown() {
        // Kept in a field so onDestroy can cancel it and stop the callbacks from touching views
        // afterwards.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 计算剩余秒数
                secondss = millisUntilFinished / 1000;
                // Integer division drops the fraction, e.g. 2500 ms left shows "( 2 )".
                number.setText("( " + secondss + " )");
            }

            @Override
            public void onFinish() {
                // Zero is the only value that lets onClick accept a submit.
                secondss = 0;
                number.setVisibility(View.GONE);
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //提交
            case R.id.button:
                // Ignored until the countdown has set secondss to 0.
                if (secondss == 0) {
                    eventOathBean();
                }
                break;
            //返回键
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /*发送宣誓确认事件并关闭页面*/
    private void eventOathBean() {
        EventOathBean eventOathBean = new EventOathBean();
        // The state "1" is what this page reports as a confirmed oath to its EventBus subscribers.
        eventOathBean.setState("1");
        //通过EventBus发送
        EventBus.getDefault().post(eventOathBean);
        // The page closes right after posting, so the event is sent at most once per submit.
        finish();
    }

    /**
     * 每 sentenceLength 个字符为一段，在完整段的中间插入一个 "\n"
     */
    public static String addMiddleLineBreak(String str, int sentenceLength) {
        // Null or empty input, or a length of 0 or 1, comes back unchanged, since there is no
        // middle to split.
        if (TextUtils.isEmpty(str) || sentenceLength <= 1) {
            return str;
        }
        StringBuilder result = new StringBuilder();
        int length = str.length();
        for (int i = 0; i < length; i += sentenceLength) {
            int end = Math.min(i + sentenceLength, length);
            String segment = str.substring(i, end);
            // Only full-length pieces are split, e.g. "abcdefg" with 3 gives "a\nbc", "d\nef" and
            // a trailing "g", joined as "a\nbcd\nefg".
            if (segment.length() == sentenceLength) {
                int middleIndex = sentenceLength / 2;
                result.append(segment.substring(0, middleIndex)).append("\n").append(segment.substring(middleIndex));
            } else {
                result.append(segment);
            }
        }
        return result.toString();
    }

    //销毁倒计时
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the content never arrived, because the timer is only created in
        // startCountdown.
        if (this.countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private CountDownTimer countDownTimer;
}
