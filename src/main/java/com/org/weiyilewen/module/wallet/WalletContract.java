/*
 * Pairs the wallet view with its presenter: the presenter fetches the balance for a user id and
 * answers through setWalletAmountInfo, or setErrorMsg on failure.
 */
package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.WalletAmountInfo;

public interface WalletContract {

    interface IView extends BaseView {

        void setWalletAmountInfo(WalletAmountInfo result);//显示余额

        void setErrorMsg(String error);
    }

    interface IPresenter extends BasePresenter {
        /**
         * The id must not be null; the implementation unboxes it.
         */
        void getWalletAmountInfo(Long userId);//显示钱包余额
    }
}
