/*
 * Declares the chart screen's single request and the view callback that receives its parsed
 * result.
 */
package com.org.weiyilewen.module.chart;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface ChartContract {

    interface IView extends BaseView {

        void setLine(ChartBean dataBean);

    }

    interface IPresenter extends BasePresenter {

        void getLine();

    }

}
