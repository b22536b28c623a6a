/*
 * Declares the calls between the withdraw config presenter and the screen that receives the config
 * or an error message.
 */
package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.WithdrawConfigInfo;

public interface WithdrawConfigContract {
    interface IView extends BaseView {
        void setWithdrawConfigInfo(WithdrawConfigInfo withdrawConfigInfo);

        void setErrorMsg(String msg);
    }

    interface IPresenter extends BasePresenter {
        void getWithdrawConfig();
    }
}
