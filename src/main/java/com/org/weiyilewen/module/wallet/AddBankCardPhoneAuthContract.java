/*
 * Declares the view callbacks and presenter requests for binding a card after phone verification,
 * tying AddBankCardPhoneAuthPresenter to the screen that implements IView.
 */
package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.AddBankCardPhoneAuthFaceBean;
import com.org.weiyilewen.model.AddBankCardPhoneAuthsBean;
import com.org.weiyilewen.model.BankCardInfo;

/**
 * 添加银行卡手机验证 契约类
 */

public interface AddBankCardPhoneAuthContract {

    interface IView extends BaseView {


        /**
         * 是否绑定银行卡成功
         */
        void isbindBankCardSuccess(boolean isbindBankCardSuccess);

        void setErrorMsg(String msg);



        /**
         * 获取标识
         */
        void setSign(AddBankCardPhoneAuthsBean addBankCardPhoneAuthsBean, int start);

        void setFaceId(AddBankCardPhoneAuthFaceBean addBankCardPhoneAuthFaceBean);

    }

    /**
     * bindBankCard answers through isbindBankCardSuccess and setErrorMsg, sign answers through
     * setSign, and faceId answers through setFaceId.
     */
    interface IPresenter extends BasePresenter {
        /**
         *绑定银行卡
         * @param bankCardInfo 银行卡信息
         */
        void bindBankCard(BankCardInfo bankCardInfo);

        void sendCode(BankCardInfo bankCardInfo);

        void sign(String nonce, String userId, int start);
        void faceId(String idNo, String name, String nonce, String sign, String userId, String orderNo);
    }
}
