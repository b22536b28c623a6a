/*
 * Pairs the flow-detail view callbacks (a parsed bean on success, a message on error) with a
 * presenter request by record id.
 */
package com.org.weiyilewen.module.flowdetail;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface FlowDetailContract {
    interface IView extends BaseView {
        void sendError(String msg);

        void sendSuccess(FlowBean mFlowBean);
    }

    interface IPresenter extends BasePresenter {
        void setDetail(String id);
    }

}
