/*
 * Pairs a view that receives the log-off result message with a presenter that starts the log-off
 * request.
 */
package com.org.weiyilewen.module.login.management;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface AccountSecurityContract {
    interface IView extends BaseView {
        void loginOffCallBack(String data);
    }

    interface IPresenter extends BasePresenter {
        void login_off();

    }
}
