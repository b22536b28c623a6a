/*
 * Robolectric tests for the report-upload screen opened from a patient chat's more menu. They
 * write small PNG files into the app's cache dir and tap the first picture slot. They then hand
 * the selector's result listener one LocalMedia per file, remove one picture, tap upload, and
 * parse the last body sent to the upload-report endpoint. The first test removes a picture after
 * both uploads have returned. The second removes it while the uploads are held by locking the
 * server object.
 */
package com.org.weiyilewen.module.uploadreportim;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;

import com.tencent.qcloud.tuicore.TUILogin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From a patient's chat the doctor picks report photos (the gallery hands back files), they are
 * uploaded, one is removed again, and the report goes to the server for that patient with the
 * remaining uploaded link.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadReportFromChatTest {

    /**
     * Two pictures are picked and both uploads are awaited, then the second is removed. The report
     * must carry only the first one's link, for patient 6561 and the logged-in doctor.
     */
    @Test
    public void aPickedPhotoIsUploadedAndSentAsThePatientsReport() throws Exception {
        TestApp.login("13900000561");
        // The login user is read back here because the request's userId must equal it.
        String doctor = TUILogin.getLoginUser();
        Application app = RuntimeEnvironment.getApplication();
        // The grant is made on the shadow application before the chat opens, so the picture tap
        // meets no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(app.getCacheDir(), "report.png");
        File blurred = new File(app.getCacheDir(), "blurred.png");
        for (File file : new File[]{photo, blurred}) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A 4x4 ARGB bitmap compressed to PNG at quality 100 gives each path a real,
                // decodable image to upload.
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Opens the chat for patient id 6561 and picks the 上传报告 entry; that id comes back as
        // patientUserId.
        Chats.more(Chats.patientChat("6561", "褚患者"), "上传报告");
        UploadReportDctorActivity screen = Chats.next(UploadReportDctorActivity.class);
        RecyclerView photos = screen.findViewById(R.id.rv_pic);
        // The first child is the empty add slot; the tap below needs it bound.
        TestApp.runUntil(() -> photos.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the gallery ignores taps within 600 ms of the last
        Ui.tap(photos.getChildAt(0).findViewById(R.id.fiv));
        ArrayList<LocalMedia> result = new ArrayList<>();
        // Order matters: report.png lands at index 0 and blurred.png at index 1, which the delete
        // tap and the asserts rely on.
        for (File file : new File[]{photo, blurred}) {
            LocalMedia picked = new LocalMedia();
            picked.setPath(file.getPath());
            picked.setRealPath(file.getPath());
            picked.setMimeType("image/png");
            result.add(picked);
        }
        // Calling the selector's result listener directly stands for the gallery returning both
        // picks, which starts their uploads.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
        TestApp.runUntil(() -> result.get(0).getCustomData() != null && result.get(1).getCustomData() != null);
        Ui.tap(photos.getChildAt(1).findViewById(R.id.iv_del)); // blurred.png goes
        // Three children before (two pictures plus the add slot), two after the removal.
        TestApp.runUntil(() -> photos.getChildCount() == 2);

        Ui.tap(screen.findViewById(R.id.tv_upload));
        // The screen finishes once the report request has gone out and been answered.
        TestApp.runUntil(screen::isFinishing);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.UPLOAD_REPORT).getBody().readUtf8());
        assertEquals(6561L, sent.getLongValue("patientUserId"));
        assertEquals(doctor, sent.getString("userId"));
        assertTrue(sent.getString("pictures").startsWith(TestApp.server().url() + "/files/"));
        // An exact match means pictures holds the one kept link and nothing joined to it.
        assertEquals(result.get(0).getCustomData(), sent.getString("pictures"));
    }

    /** A photo removed while the uploads are still on their way: the report carries the link of the one kept. */
    @Test
    public void aPhotoRemovedDuringTheUploadsLeavesTheOthersLink() throws Exception {
        TestApp.login("13900000562");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<LocalMedia> result = new ArrayList<>();
        // blurred.png is first this time, so it sits at index 0 for the delete tap inside the
        // lock.
        for (String name : new String[]{"blurred.png", "report.png"}) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalMedia picked = new LocalMedia();
            picked.setPath(file.getPath());
            picked.setRealPath(file.getPath());
            picked.setMimeType("image/png");
            result.add(picked);
        }
        Chats.more(Chats.patientChat("6562", "卫患者"), "上传报告");
        UploadReportDctorActivity screen = Chats.next(UploadReportDctorActivity.class);
        RecyclerView photos = screen.findViewById(R.id.rv_pic);
        TestApp.runUntil(() -> photos.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Ui.tap(photos.getChildAt(0).findViewById(R.id.fiv));
        synchronized (TestApp.server()) { // a slow network: the uploads wait till blurred.png is gone
            SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
            // Two picked pictures plus the add slot make three rows, so both picks are shown
            // before one is removed.
            TestApp.runUntil(() -> photos.getChildCount() == 3);
            Ui.tap(photos.getChildAt(0).findViewById(R.id.iv_del));
        }
        // Settling after the lock is released lets the held uploads complete.
        TestApp.settle();

        Ui.tap(screen.findViewById(R.id.tv_upload));
        TestApp.runUntil(screen::isFinishing);
        JSONObject sent = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.UPLOAD_REPORT).getBody().readUtf8());
        // The pattern allows no comma and must end in /report.png, so exactly one link,
        // report.png's, is sent. The removed file's link does not join it even though its upload
        // finished late; the message argument shows the actual value on failure.
        assertTrue(sent.getString("pictures"), sent.getString("pictures").matches("[^,]*/report\\.png"));
    }
}
