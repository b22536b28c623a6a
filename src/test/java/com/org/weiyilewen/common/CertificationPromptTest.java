/*
 * Drives the wallet tap on a freshly built Mine tab for a doctor record the server reports with
 * auditStatus 3. It waits for the prompt dialog, confirms it, and reads which activity the
 * application was asked to start.
 */
package com.org.weiyilewen.common;

import android.app.Dialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.DoctorAuthenticationActivity;
import com.org.weiyilewen.module.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * The certification prompt: a doctor whose certification the backend refused taps the wallet, is
 * told so, and "submit again" (CommonFun.gotoRZ) opens the doctor form again.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationPromptTest {

    @Test
    public void refusedDoctorGetsTheFormAgain() throws Exception {
        TestApp.loginAs("13900000111", 2);
        // The seeded record carries the user id that login stored, so the refused record is the
        // logged-in user's own.
        TestApp.server().seed(GlobalConstants.GET_DOCTOR_INFO, "{\"userId\":" + SPUtils.getInstance().getLong("user_id") + ",\"auditStatus\":3}");
        MineTab mine = new MineTab();
        tap(mine.view.findViewById(R.id.ll_wallet));
        // The prompt appears after the request answers, so the wait checks that the dialog is
        // showing and already has its confirm button before taking it.
        TestApp.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        tap(prompt.findViewById(R.id.tv_sure));
        // Read from the application, since no activity was built in this test to record the start.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DoctorAuthenticationActivity.class.getName(), next.getComponent().getClassName());
    }
}
