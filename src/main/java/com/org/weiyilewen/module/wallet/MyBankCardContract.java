/*
 * MVP contract for the bank-card screen: the presenter fetches the card list or unbinds, and then
 * calls these view methods.
 */
package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.BankCardInfo;

import java.util.List;

public interface MyBankCardContract {
    /**
     * An unbind reports through setUnbindBankCard or setErrorUnbindBankCard; a failed request goes
     * to setErrorMsg.
     */
    interface IView extends BaseView {
        void setBankCardInfo(List<BankCardInfo> bankCardInfoList);

        void setErrorMsg(String error);

        //解绑接口回调
        void setUnbindBankCard();

        void setErrorUnbindBankCard(String error);

    }
    interface IPresenter extends BasePresenter {
        void getBankCardInfo();

        void getUnbindBankCard(String userId);

    }

}
