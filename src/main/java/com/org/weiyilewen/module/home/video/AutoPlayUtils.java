package com.org.weiyilewen.module.home.video;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * Auto-play in a feed of video rows: when scrolling stops the first fully visible player starts,
 * and a playing row scrolled (mostly) out of sight is stopped.
 */
public class AutoPlayUtils {

    /**
     * Starts the first player with id jzvdId in the rows first..last whose view is wholly on screen,
     * unless it already plays.
     */
    public static void onScrollPlayVideo(RecyclerView recyclerView, int jzvdId, int first, int last) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return;
        }
        for (int i = 0; i <= last - first; i++) {
            View row = manager.findViewByPosition(first + i);
            if (row == null) {
                continue;
            }
            View view = row.findViewById(jzvdId);
            if (!(view instanceof Jzvd)) {
                continue;
            }
            Jzvd player = (Jzvd) view;
            Rect rect = new Rect();
            if (player.getLocalVisibleRect(rect) && rect.height() == player.getHeight()) {
                if (player.state != Jzvd.STATE_PLAYING) {
                    player.positionInList = first + i;
                    player.startButton.performClick();
                }
                return;
            }
        }
    }

    /**
     * Stops the playing video when its row is outside first..last, or less than percent (0-1) of
     * it is visible.
     */
    public static void onScrollReleaseAllVideos(int first, int last, float percent) {
        Jzvd current = Jzvd.CURRENT_JZVD;
        if (current == null || current.screen == Jzvd.SCREEN_FULLSCREEN) {
            return;
        }
        int position = current.positionInList;
        if (position >= 0 && (position < first || position > last)) {
            Jzvd.releaseAllVideos();
            return;
        }
        Rect rect = new Rect();
        boolean visible = current.getLocalVisibleRect(rect);
        if (!visible || current.getHeight() == 0 || rect.height() < current.getHeight() * percent) {
            Jzvd.releaseAllVideos();
        }
    }
}
