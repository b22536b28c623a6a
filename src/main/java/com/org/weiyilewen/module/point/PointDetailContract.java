/*
 * Pairs a paged point-record request with its one callback, which receives the page bean, or null
 * when the request fails.
 */
package com.org.weiyilewen.module.point;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2PointDetialInfoBean;

public interface PointDetailContract {

    interface IView extends BaseView {

        void setPointDetailList(V2PointDetialInfoBean v2PointDetialInfoBean);

    }

    interface IPresenter extends BasePresenter {

        void getPointDetailList(int pageNum,int pageSize);

    }
}
