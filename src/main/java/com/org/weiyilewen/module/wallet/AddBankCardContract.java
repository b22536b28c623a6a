/*
 * Pairs the add-card screen with its presenter. The activity calls the IPresenter requests (real
 * name, card-number lookup, four-element check) and receives the answers through IView, with
 * setErrorMsg reporting failures.
 */
package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.BankCardInfo;
import com.org.weiyilewen.model.V2DoctorInfo;

public interface AddBankCardContract {

  interface IView extends BaseView {
    void setRealName(V2DoctorInfo info);

    void isVerifyBankCard(boolean isVerify);

    void setBankCardInfo(BankCardInfo info);

    void setErrorMsg(String msg);
  }

  interface IPresenter extends BasePresenter {
    void getRealName(Long id);

    void verifyBankCard(String cardNumber);

    void verifyBankCard4(BankCardInfo info);
  }
}
