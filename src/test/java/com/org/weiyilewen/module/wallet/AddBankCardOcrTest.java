package com.org.weiyilewen.module.wallet;

import android.Manifest;
import android.os.Looper;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.Chats;
import com.org.weiyilewen.app.TestApp;
import com.tencent.ocr.sdk.common.OcrSDKKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bank-card screen's scan icon (the wallet's 我的银行卡, 添加银行卡) runs the card OCR; the number it
 * recognises (here, what the run hands the OCR stand-in) fills the card-number field, and a failed
 * scan leaves the field as typed.
 */
@RunWith(RobolectricTestRunner.class)
public class AddBankCardOcrTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AddBankCardActivity activity;

    @Before
    public void openScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission check runs in an AsyncTask; run it at once, so a tap is answered on idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WalletActivity wallet = WalletGateTest.walletOf("13900000861", 0, "\"realName\":\"王医生\",\"identityIdNoEncrypt\":\"110101199001011234\"");
        tap(wallet.findViewById(R.id.tv_my_bankcard));
        MyBankCardActivity cards = Chats.next(MyBankCardActivity.class);
        TestApp.runUntil(() -> cards.findViewById(R.id.btnAddBankCard).isShown());
        tap(cards.findViewById(R.id.btnAddBankCard));
        activity = Chats.next(AddBankCardActivity.class);
        TestApp.runUntil(() -> "王医生".equals(activity.vCardholder.getText().trim()));
    }

    @After
    public void clearOcrInput() {
        System.clearProperty(OcrSDKKit.INPUT_PROPERTY);
    }

    private String scanWith(String ocrInputJson) throws Exception {
        File input = folder.newFile();
        Files.write(input.toPath(), ocrInputJson.getBytes(StandardCharsets.UTF_8));
        System.setProperty(OcrSDKKit.INPUT_PROPERTY, input.getPath());
        tap(activity.vBankNum.getIvRight());
        shadowOf(Looper.getMainLooper()).idle();
        return activity.vBankNum.getText().trim();
    }

    @Test
    public void scannedCardNumberFillsTheField() throws Exception {
        // The rows read their own labels (the screen's title is not set on the first one), and the
        // number field takes the row's width beside the scan icon.
        assertEquals("持卡人", activity.vCardholder.getTvTitle().getText().toString());
        assertTrue(activity.vBankNum.getEtContent().getWidth() > activity.vBankNum.getWidth() / 2);
        assertEquals("6217000010001234567", scanWith("{\"BankCardOCR\":{\"cardNo\":\"6217000010001234567\"}}"));
    }

    @Test
    public void failedScanKeepsTheTypedNumber() throws Exception {
        activity.vBankNum.getEtContent().setText("6222"); // typed
        assertEquals("6222", scanWith("{\"BankCardOCR\":{\"errorCode\":\"OcrSdk.CardNotFound\",\"message\":\"no card in view\"}}"));
    }
}
