package com.org.weiyilewen.module.authentication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.TestViews;
import com.org.weiyilewen.module.auth.AuthActivity;
import com.org.weiyilewen.module.mine.MineTab;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.ocr.sdk.common.OcrSDKKit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;


import static org.robolectric.Shadows.shadowOf;
import static com.org.weiyilewen.app.Ui.tap;

/**
 * What the user does with the device in the certification forms: grants camera and storage, picks a
 * picture in PictureSelector (the app's forResult listener gets a file, as the picker hands it back),
 * scans an ID card (the OCR stand-in reads its input file), and taps a list row by its text; and
 * opens a certification from Mine.
 */
public final class Picks {
    private Picks() {
    }

    public static void grantDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("image " + name).getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The picker the app opened hands back these files. */
    public static void pick(File... files) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = LocalMedia.create();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setMimeType(file.getName().endsWith(".mp4") ? "video/mp4" : "image/png");
            result.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    /** The ID card the OCR scan reads: name and number on the front, a picture of each side. */
    public static void idCard(String name, String number) throws IOException {
        File input = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ocr.json");
        String front = image("front.png").getPath();
        String back = image("back.png").getPath();
        Files.write(input.toPath(), ("{\"IDCardOCR_FRONT\":{\"name\":\"" + name + "\",\"idNum\":\"" + number
                + "\",\"image\":\"" + front + "\"},\"IDCardOCR_BACK\":{\"image\":\"" + back + "\"}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(OcrSDKKit.INPUT_PROPERTY, input.getPath());
    }

    /**
     * Mine's 认证 (a while after the last tap), and a tap on this type in its list (R.id.rv_persion_auth
     * or rv_organization_auth, the types the server lists): the screen that opens, of this class.
     */
    public static <T extends Activity> T certify(int list, String type, Class<T> screen) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens opened before (the picker's) are left
        }
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, new MineTab().tap(R.id.ll_auth)).setup().get();
        tapRow(auth.findViewById(list), type);
        return Chats.next(screen);
    }

    /** Taps the row of the list that shows this text, once it shows. */
    public static void tapRow(RecyclerView list, String text) throws InterruptedException {
        View[] row = {null};
        TestApp.runUntil(() -> {
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                if (TestViews.withText(list.getChildAt(i), text) != null) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        tap(row[0]);
    }

    /** Taps the view in this tree that shows this text. */
    public static void tapText(View root, String text) {
        View view = TestViews.withText(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text);
        tap(view);
    }

    /** Waits for the showing dialog that holds this view. */
    public static Dialog dialogWith(int viewId) throws InterruptedException {
        Dialog[] found = {null};
        TestApp.runUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) found[0] = dialog;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the picture grid's add tile, its last cell, on its word. */
    public static void tapAdd(RecyclerView grid) {
        if (grid.getChildCount() == 0) throw new AssertionError("the picture grid shows no tile: it is " + grid.getHeight() + " px high");
        touch(grid.getChildAt(grid.getChildCount() - 1), "添加图片");
    }

    /**
     * A finger on this word, scrolled into the window: the word over a control takes no tap itself,
     * so the tap lands on what lies under it.
     */
    public static void touch(View root, String word) {
        TextView view = ShownText.find(root, word);
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) throw new AssertionError("nothing shows " + word);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
