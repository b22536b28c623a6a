package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A business error code from the server reaches the view as a failure with the server's msg. */
@RunWith(RobolectricTestRunner.class)
public class AuthCodePresenterTest {
    private Boolean sent;
    private String error;

    @Test
    public void serverErrorReachesTheViewWithItsMsg() throws Exception {
        TestApp.server().failNext(GlobalConstants.GET_CODE, 1005, "验证码发送过于频繁");
        AuthCodePresenter presenter = new AuthCodePresenter(new AuthCodeContract.IView() {
            @Override
            public void isGetCodeSuccess(boolean result) {
                sent = result;
            }

            @Override
            public void setErrorMsg(String msg) {
                error = msg;
            }

            @Override
            public void isVerifySuccess(boolean result) {
            }
        });

        presenter.getCode("13800000002");
        TestApp.runUntil(() -> error != null);

        assertFalse(sent);
        assertEquals("验证码发送过于频繁", error);
    }
}
