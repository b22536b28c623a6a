/*
 * Contract for the signing screen. The presenter fetches the PDF address for a state, sends a code
 * to a phone and submits the signature. The view receives each result or an error message.
 */
package com.org.weiyilewen.module.realname;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.SignContractInfo;

public interface SignContract {
    interface IView extends BaseView {
        void isSignSuccess(boolean isSuccess);
        void setSignaturePdfInfo(String pageInfo);
        void setErrorMsg(String msg);
        void setSendCode(String msg);
    }

    interface IPresenter extends BasePresenter {
        void sign(SignContractInfo signContract);

        void getSignaturePdfInfo(int state);

        void sendCode(String data);
    }
}
