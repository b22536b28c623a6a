/*
 * Pairs the SMS code screen with its presenter: the presenter sends or checks a code for a phone
 * number, and the view learns the outcome through isGetCodeSuccess, isVerifySuccess or
 * setErrorMsg.
 */
package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface AuthCodeContract {
    interface IView extends BaseView {
        void isGetCodeSuccess(boolean result);

        void setErrorMsg(String msg);

        void isVerifySuccess(boolean result);
    }

    interface IPresenter extends BasePresenter {
        void getCode(String phone);

        void verifyCode(String phone, String code);
    }
}
