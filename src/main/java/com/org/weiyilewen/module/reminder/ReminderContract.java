/*
 * Empty view and presenter interfaces for the reminder screen, extending the base contracts.
 */
package com.org.weiyilewen.module.reminder;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface ReminderContract {
    interface IView extends BaseView {


    }
    interface IPresenter extends BasePresenter{

    }

}
