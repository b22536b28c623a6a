package com.org.weiyilewen.module.publish.video;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.create_center.MyCreateActivity;
import com.org.weiyilewen.module.publish.PublishSelectActivity;
import com.org.weiyilewen.module.publish.bbs.PublishBBSTest;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Long video cover: a certified doctor publishes a picked video; a portrait picked from the gallery is uploaded, and the cover service
 * composes a vertical and a horizontal cover from it and the video's title; the preview shows both.
 * A video picked for it uploads with the signature the server issues and, with a cover from the gallery,
 * is published: 我的视频 lists it with no likes yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeCoverTest {

    @Test
    public void aPortraitBecomesTwoComposedCovers() throws Exception {
        PublishLongVideoActivity video = videoForm("13900001901", ",\"realName\":\"张医生\",\"title\":\"主任医师\"", Picks.image("talk.mp4"));
        ((EditText) video.findViewById(R.id.et_title)).setText("术后康复训练");
        TextView publish = video.findViewById(R.id.tv_publish);
        TestApp.runUntil(() -> publish.getCurrentTextColor() == video.getColor(R.color.blue_296afc)); // the upload is done: a cover is refused while it runs

        tap(video.findViewById(R.id.iv_custom_cover));
        tap(Rows.withText(Picks.dialogWith(R.id.recycleView).findViewById(R.id.recycleView), R.id.tv_item_title, "上传人像制作封面")
                .findViewById(R.id.tv_item_title));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_upload));
        File portrait = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.png");
        ImageIO.write(new BufferedImage(300, 400, BufferedImage.TYPE_INT_RGB), "png", portrait);
        Picks.pick(portrait);

        TestApp.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.banner) != null);
        Banner<?, ?> banner = ShadowDialog.getLatestDialog().findViewById(R.id.banner);
        assertEquals(2, banner.getRealCount());
        assertTrue(String.valueOf(banner.getAdapter().getData(0)).endsWith("-vertical.png"));
        assertTrue(String.valueOf(banner.getAdapter().getData(1)).endsWith("-horizontal.png"));
    }

    @Test
    public void aPickedVideoUploadsWithTheServersSignature() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[4096]);
        PublishLongVideoActivity video = videoForm("13900001902", "", clip);
        ((EditText) video.findViewById(R.id.et_title)).setText("术后康复训练");
        TextView publish = video.findViewById(R.id.tv_publish);
        TestApp.runUntil(() -> publish.getCurrentTextColor() == video.getColor(R.color.blue_296afc)); // the upload is done

        tap(video.findViewById(R.id.iv_custom_cover));
        tap(Rows.withText(Picks.dialogWith(R.id.recycleView).findViewById(R.id.recycleView), R.id.tv_item_title, "相册上传")
                .findViewById(R.id.tv_item_title));
        Picks.pick(Picks.image("cover.png"));
        TestApp.settle();
        tap(publish);
        TestApp.runUntil(video::isFinishing);
        MyCreateActivity mine = Robolectric.buildActivity(MyCreateActivity.class, new MineTab().tap(R.id.ll_mine_video)).setup().get();
        View row = Rows.withText(mine.findViewById(R.id.rv_my), R.id.tv_title, "术后康复训练");
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_zan_num)).getText().toString());
    }

    /** A certified doctor taps publish, then video, and picks this clip from the gallery: the video form. */
    private static PublishLongVideoActivity videoForm(String phone, String profile, File clip) throws Exception {
        PublishSelectActivity select = PublishBBSTest.chooser(phone, profile);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(select.findViewById(R.id.ll_publish_video));
        Picks.pick(clip);
        return Robolectric.buildActivity(PublishLongVideoActivity.class, TestApp.nextStarted()).setup().get();
    }
}
