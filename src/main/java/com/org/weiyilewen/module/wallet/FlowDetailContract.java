/*
 * Declares the paged flow-list exchange: the presenter fetches one page for a date period, and the
 * view receives a FlowDetailInfo, possibly null, or a bare error signal.
 */
package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.FlowDetailInfo;

public interface FlowDetailContract {

    interface IPresenter extends BasePresenter {

        void getList(int date,int pageNumber,int pageSize);

    }

    interface IView extends BaseView {

        void setFlowList(FlowDetailInfo flowDetailInfo);
        void setFlowListError();

    }
}
