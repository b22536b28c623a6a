/*
 * Links the report screen, which receives one report or null, with a presenter that loads a report
 * by its id.
 */
package com.org.weiyilewen.module.check;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.CheckReportsBean;

public interface CheckReportsContract {

    interface IView extends BaseView {
        void setData(CheckReportsBean data);
    }

    interface IPresenter extends BasePresenter {
        void getData(String id);
    }

}
