/*
 * Pairs the chart view, which receives parsed count data, with the presenter that fetches that
 * data by type.
 */
package com.org.weiyilewen.module.chart.fragment;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface PeiCountContract {
    interface IView extends BaseView {
        void setPei(PeiBean bean);
    }

    interface IPresenter extends BasePresenter {
         void getPei(String type);
     }
}
