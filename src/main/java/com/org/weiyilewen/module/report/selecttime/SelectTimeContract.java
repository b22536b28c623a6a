/*
 * Pairs the presenter call that submits a follow-up reminder with the two view callbacks reporting
 * its success or error message.
 */
package com.org.weiyilewen.module.report.selecttime;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface SelectTimeContract {
    interface IPresenter extends BasePresenter {
        void submitRemind(String patientId, String submitDate, String cycle, String times);
    }

    interface IView extends BaseView {
        //添加成功
        void addSuccess();
        //添加失败
        void addError(String msg);
    }
}
