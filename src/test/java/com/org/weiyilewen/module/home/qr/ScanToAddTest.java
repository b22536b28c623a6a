package com.org.weiyilewen.module.home.qr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.ma.DoctorAddFriendActivity;
import com.org.weiyilewen.module.message.notice.LWNewFriendActivity;
import com.org.weiyilewen.module.mine.meaasge.MessageActivity;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.info.DoctorQRActivity;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.ContactListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.org.weiyilewen.app.TestViews.row;
import static com.org.weiyilewen.app.Ui.tap;
import static com.org.weiyilewen.module.home.Screens.startMain;
import static org.robolectric.Shadows.shadowOf;

/**
 * A code scanned from a picture (the scan screen's album) is looked up on the server; a doctor who
 * scans a colleague's card (as their QR card screen shows it) asks to add them as a contact (the screen
 * keeps a patient's enrolment fields hidden; an invite code scanned logged out: RegisterTest), and the
 * colleague accepts the request, named and pending in their new-friend list: each then lists the other;
 * a code the backend does not know is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture is decoded to its pixels, as on a device
public class ScanToAddTest {

    @Test
    public void aDoctorScanningAColleaguesCodeAddsThemAsAContact() throws Exception {
        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"13900000592\",\"auditStatus\":2,\"realName\":\"钱医生\"}");
        TestApp.login("13900000592");
        String colleague = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        File card = ownCard();

        TestApp.server().seed(GlobalConstants.AUTH_INFO + "/2", "{\"phone\":\"13900000591\",\"auditStatus\":2,\"realName\":\"孙医生\"}");
        TestApp.login("13900000591");
        Intent opened = scan(card);
        assertEquals(DoctorAddFriendActivity.class.getName(), opened.getComponent().getClassName());

        DoctorAddFriendActivity add = Robolectric.buildActivity(DoctorAddFriendActivity.class, opened).setup().get();
        assertEquals("钱医生", ((TextView) add.findViewById(R.id.tv_name)).getText().toString());
        TextView confirm = add.findViewById(R.id.tv_confirm);
        assertEquals("添加联系人", confirm.getText().toString());
        assertFalse(add.findViewById(R.id.groupings).isShown());
        assertFalse(add.findViewById(R.id.et_patient_phonetwo).isShown());
        tap(confirm);
        TestApp.runUntil(add::isFinishing);
        String sent = TestApp.server().lastRequest(GlobalConstants.ADD_FRIEND).getBody().readUtf8();
        assertEquals(colleague, JSON.parseObject(sent).getString("userId"));

        pick(picture("QR-6599")); // a code the backend does not know: its refusal shows
        TestApp.runUntil(() -> "无效的二维码".equals(ShadowToast.getTextOfLatestToast()));

        // the colleague finds the request pending under the sender's name, accepts it, and each lists the other
        TestApp.login("13900000592");
        tap(Chats.start().findViewById(R.id.rl_ring));
        tap(Chats.next(MessageActivity.class).findViewById(R.id.iv_add));
        RecyclerView requests = Chats.next(LWNewFriendActivity.class).findViewById(R.id.rv_notice);
        assertFalse(row(requests, "孙医生").findViewById(R.id.tv_state).isShown());
        tap(row(requests, "孙医生").findViewById(R.id.tv_accept));
        TestApp.runUntil(() -> row(requests, "孙医生").findViewById(R.id.tv_state).isShown());
        assertEquals("已同意", ((TextView) row(requests, "孙医生").findViewById(R.id.tv_state)).getText().toString());
        row(((ContactListView) Chats.contacts(Chats.start()).findViewById(R.id.contact_list_view)).getmRv(), "孙医生");
        TestApp.login("13900000591");
        row(((ContactListView) Chats.contacts(Chats.start()).findViewById(R.id.contact_list_view)).getmRv(), "钱医生");
    }

    /**
     * A code the backend does not know is refused; the camera stops and scans again two seconds
     * later, the screen answering meanwhile.
     */
    @Test
    public void anUnknownCodeStopsTheCameraForTwoSeconds() throws Exception {
        TestApp.login("13900000593");
        QRScanActivity scanner = pick(picture("QR-6598"));
        TestApp.runUntil(() -> "无效的二维码".equals(ShadowToast.getTextOfLatestToast()));
        View box = ((ZXingView) scanner.findViewById(R.id.zbarview)).getScanBoxView();
        assertFalse(box.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(box.isShown());
    }

    /** The logged-in user's own card as their QR card screen (Mine's QR icon) shows it: a picture of it. */
    public static File ownCard() throws Exception {
        MineTab mine = new MineTab();
        TestApp.settle(); // the icon opens the card once the tab has the user's profile
        DoctorQRActivity qr = Robolectric.buildActivity(DoctorQRActivity.class, mine.tap(R.id.iv_qr_code)).setup().get();
        return picture((ImageView) qr.findViewById(R.id.iv_qr_code));
    }

    /** A picture of the code this view shows, once it shows one. */
    public static File picture(ImageView code) throws Exception {
        TestApp.runUntil(() -> code.getDrawable() instanceof BitmapDrawable);
        File picture = File.createTempFile("code", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            ((BitmapDrawable) code.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /**
     * Opens the scan screen from the home tab and picks, with its album button, a picture of a QR code
     * of this text: the screen the scan opens.
     */
    public static Intent scan(String text) throws Exception {
        return scan(picture(text));
    }

    /** Opens the scan screen from the home tab and picks this picture there: the screen the scan opens. */
    public static Intent scan(File picture) throws Exception {
        QRScanActivity scanner = pick(picture);
        TestApp.runUntil(scanner::isFinishing);
        return shadowOf(scanner).getNextStartedActivity();
    }

    /** A picture of a QR code of this text. */
    private static File picture(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(code.getWidth(), code.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < code.getWidth(); x++) {
            for (int y = 0; y < code.getHeight(); y++) image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        File picture = File.createTempFile("qrcode", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        ImageIO.write(image, "png", picture);
        return picture;
    }

    /** Opens the scan screen from the home tab and picks this picture there: the scan screen. */
    public static QRScanActivity pick(File picture) throws Exception {
        Picks.grantDevice();
        tap(startMain().findViewById(R.id.iv_scan));
        QRScanActivity scanner = Robolectric.buildActivity(QRScanActivity.class, TestApp.nextStarted()).setup().get();
        tap(scanner.findViewById(R.id.tv_camara));
        TestApp.nextStarted(); // the album, where the picture is picked
        Picks.pick(picture);
        return scanner;
    }
}
