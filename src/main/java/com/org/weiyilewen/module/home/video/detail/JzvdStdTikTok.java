/*
 * Video player view for a vertical feed that plays each video in a loop, keeps the title bar and
 * thin bottom progress bar hidden, and shows one play icon. init looks up extra views from this
 * class's own layout and exposes them as public fields for the page to fill: topic, user info,
 * title, name, and a label shown either as collapsible text or as an edit box. Taps on the blank
 * area are forwarded to the start button. The state-driven overrides hide the top bar again
 * whenever the base player would show it.
 */
package com.org.weiyilewen.module.home.video.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.EditTextWithScrollView;
import com.org.weiyilewen.views.ExpandableTextViewNoClick;

/**
 * 抖音播放样式
 */
public class JzvdStdTikTok extends JzvdStd {

    /**
     * These view fields stay null until init has looked them up in the layout returned by
     * getLayoutId.
     */
    public LinearLayout ll_topic;
    public TextView tv_topic;
    public LinearLayout ll_user_info;
    public TextView tv_title;
    public TextView tv_name;
    public EditTextWithScrollView et_label_title;
    public ExpandableTextViewNoClick tv_label_title;

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The bottom container stays visible while the top container and bottom progress bar start
        // hidden; the poster is fitted inside the view without cropping.
        bottomContainer.setVisibility(VISIBLE);
        topContainer.setVisibility(GONE);
        bottomProgressBar.setVisibility(GONE);
        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ll_topic = (LinearLayout) findViewById(R.id.ll_topic);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        ll_user_info = (LinearLayout) findViewById(R.id.ll_user_info);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_name = (TextView) findViewById(R.id.tv_name);
        this.tv_label_title = (ExpandableTextViewNoClick) findViewById(R.id.tv_label_title);
        this.et_label_title = (EditTextWithScrollView) findViewById(R.id.et_label_title);

        // 点击标签切换为编辑框，再次点击切换回来
        tv_label_title.setOnClickListener(v -> {
            tv_label_title.setVisibility(View.GONE);
            et_label_title.setVisibility(View.VISIBLE);
            et_label_title.setFocusable(true);
        });

        et_label_title.setOnClickListener(view -> {
            et_label_title.setVisibility(View.GONE);
            tv_label_title.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // The base reset can show the top container, so it is hidden again after the super call.
        topContainer.setVisibility(GONE);
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // The top container and bottom progress bar are hidden whatever is passed; topCon,
        // bottomCon and bottomPro are not applied.
        topContainer.setVisibility(INVISIBLE);
        startButton.setVisibility(startBtn);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(GONE);
        mRetryLayout.setVisibility(retryLayout);
    }

    @Override
    public void dissmissControlView() {
        // In normal, error and auto-complete states the controls are left as they are, so the play
        // icon and retry UI stay on screen.
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            post(() -> {
                topContainer.setVisibility(INVISIBLE);
                startButton.setVisibility(INVISIBLE);
                if (clarityPopWindow != null) {
                    clarityPopWindow.dismiss();
                }
                // In tiny-screen mode the bottom progress bar is left untouched.
                if (screen != SCREEN_TINY) {
                    bottomProgressBar.setVisibility(GONE);
                }
            });
        }
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i(TAG, "click blank");
        // A tap on the video surface also acts as a press of the start button.
        startButton.performClick();
        topContainer.setVisibility(GONE);
    }

    @Override
    public void updateStartImage() {
        // Every state that sets the icon uses the same image, and only visibility differs. Playing
        // shows the icon, error hides it, and auto-complete also shows the replay text. Other
        // states keep the icon's current visibility.
        if (state == STATE_PLAYING) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.tiktok_play_tiktok);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(INVISIBLE);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.mipmap.tiktok_play_tiktok);
            replayTextView.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(R.mipmap.tiktok_play_tiktok);
            replayTextView.setVisibility(GONE);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // Restarting right after completion makes each video loop.
        startVideo();

    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std_tiktok;
    }

}
