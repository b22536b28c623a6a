/*
 * Pairs the ward screen's view callback with the presenter request it answers, keyed by the ward
 * kind string.
 */
package com.org.weiyilewen.module.ward;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public class WardContract {

    interface IView extends BaseView {

        void setHospitalList(WardListBean bean);

    }

    interface IPresenter extends BasePresenter {
        void getHospitalList(String state);
    }

}
