/*
 * Contract between the order list view and its presenter: the presenter loads pages of orders and
 * a service's remaining time, and hands each result back through the matching view setter.
 */
package com.org.weiyilewen.module.order;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2OrderInfo;
import com.org.weiyilewen.model.V2OrderInfoBean;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContinueTimeBean;

public interface OrderContract {
    interface IPresenter extends BasePresenter {
        /**
         * type is the status filter; OrderPresenter leaves it out of the request when it is
         * negative.
         */
        void getList(int current,int size,int type,String keywords);
        void getContinueTime(V2OrderInfo bean);

        void upLoadReplyTime(String id);
    }

    interface IView extends BaseView {
        void setList(V2OrderInfoBean results);
        void setContinueTime(ContinueTimeBean results,V2OrderInfo bean);
    }
}
