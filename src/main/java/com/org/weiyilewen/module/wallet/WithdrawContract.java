/*
 * Declares the withdraw submission call and the two results it reports: a success flag with the
 * created record, or an error message.
 */
package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.WithdrawInfo;
import com.org.weiyilewen.model.WithdrawRecordInfo;

public interface WithdrawContract {
    interface IView extends BaseView {
        void isWithdrawSuccess(boolean isWithdrawSuccess, WithdrawRecordInfo withdrawRecordInfo);

        void setErrorMsg(String msg);
    }

    interface IPresenter extends BasePresenter {
        void withdeaw(WithdrawInfo withdrawInfo);
    }
}
