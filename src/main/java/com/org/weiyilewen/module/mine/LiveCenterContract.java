/*
 * Pairs the live-center requests with their view callbacks: each presenter call answers through
 * the matching IView method, and a failure arrives as null for details, false for delete and
 * status, or through setLiveListError.
 */
package com.org.weiyilewen.module.mine;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2LiveDetail;
import com.org.weiyilewen.model.V2LiveInfoBean;

public interface LiveCenterContract {

    interface IView extends BaseView {

        void setLiveList(V2LiveInfoBean liveInfos);

        void setLiveListError();

        void setLiveDetail(V2LiveDetail liveDetail);

        void deleteLive(boolean flag);

        void changeStatus(boolean flag);
    }


    interface IPresenter extends BasePresenter {

        void getLiveList(int current,int size);

        void getAllDetail();

        void getFinishDetail(String id);

        void deleteLive(String ids);

        void changeStatus(long id);
    }
}
