/*
 * Extends JzvdStd to report playback to the course screen through EventBus. It posts
 * EventPlayingCourse when start is pressed from the initial state. Shortly after a video finishes,
 * it posts EventPlayingComplate with the screen mode. CourseListFragment reacts to both by
 * choosing which chapter to play.
 */
package com.org.weiyilewen.module.home.course;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.org.weiyilewen.model.event.EventPlayingComplate;
import com.org.weiyilewen.model.event.EventPlayingCourse;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class JzvdStdCourse extends JzvdStd {
    public JzvdStdCourse(Context context) {
        super(context);
    }

    public JzvdStdCourse(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The title is hidden only when the player is built from layout attributes.
        titleTextView.setVisibility(GONE);
    }

    /**
     * Keeps the position of the video playing (or paused) now, so that a later start of the same
     * url resumes there.
     */
    public void savePosition() {
        // Progress is saved only with a data source and in the playing or paused state.
        if (jzDataSource != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            JZUtils.saveProgress(getContext(), jzDataSource.getCurrentUrl(), getCurrentPositionWhenPlaying());
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
    }

    /**
     * 控制面板点击播放按钮  初始状态播放时
     * 进行回调
     * */
    @Override
    protected void clickStart() {
        // The state is checked before super, which moves it on. Only a start from the initial
        // state posts the event; resuming from pause does not.
        if (state==STATE_NORMAL) {
            EventBus.getDefault().post(new EventPlayingCourse());
        }
        super.clickStart();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        // The mode is captured now, so the event carries the screen mode at completion even if it
        // changes before the timer fires.
        int currentScreen=screen;
        //延时通知当前视频播放完毕
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    EventBus.getDefault().post(new EventPlayingComplate(currentScreen));
                } finally {
                    timer.cancel();
                }
            }
        },50);

    }
}
