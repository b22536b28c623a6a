package com.org.weiyilewen.module.publish.video.videoeditor;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.event.EventEditedPath;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the video cut screen of long-video publishing. The UGC video editing SDK that
 * trims a clip is not available here, so nothing is cut: the screen shows the video handed in as
 * "key_video_editer_path" (name and length) and, on done, hands that same path back to
 * PublishLongVideoActivity as an EventEditedPath, which uploads it. Back leaves without an event.
 */
public class TCVideoCutActivity extends BaseActivity {
    private String videoPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tc_video_cut;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_video_cut_done).setOnClickListener(v -> {
            EventEditedPath event = new EventEditedPath();
            event.videoEditedPath = videoPath;
            EventBus.getDefault().post(event);
            finish();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        videoPath = getIntent().getStringExtra("key_video_editer_path");
        if (TextUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_video_cut_name)).setText(new File(videoPath).getName());
        ((TextView) findViewById(R.id.tv_video_cut_duration)).setText(durationText(videoPath));
    }

    /**
     * The length as m:ss, e.g. 95 s gives "1:35"; empty when the file can't be read.
     */
    private static String durationText(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (TextUtils.isEmpty(millis)) {
                return "";
            }
            long seconds = Long.parseLong(millis) / 1000;
            return String.format("%d:%02d", seconds / 60, seconds % 60);
        } catch (RuntimeException e) {
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
