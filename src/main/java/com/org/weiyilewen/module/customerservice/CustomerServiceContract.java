/*
 * Sets the contract between the customer-service screen and its presenter: setImgCode starts a
 * fetch, and the view receives either the parsed CustomerServiceBean or an error callback with no
 * details.
 */
package com.org.weiyilewen.module.customerservice;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface CustomerServiceContract {
    interface IView extends BaseView{
        void sendCodeSuccess(CustomerServiceBean model);

        void sendCodeError();
    }

    interface IPresenter extends BasePresenter{
        void setImgCode();
    }
}
