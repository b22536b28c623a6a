/*
 * Pairs a view and a presenter: the presenter loads a tag's detail and adds or deletes a BBS by
 * id, then reports through the view's matching success or error callbacks.
 */
package com.org.weiyilewen.module.home.detail;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2BBSInfo;

public interface BBSDetailContract {

    interface IView extends BaseView {
        void getTagDetail(V2BBSInfo result);
        void getTagDetailError();
        void addBBSSuccess(long bbsId);
        void deleteBBSSuccess(long bbsId);
    }

    interface IPresenter extends BasePresenter {
        //获取标签详情内容
        void getTagDetail(long bbsId, int index);

        void addBBS(long bbsId);

        void deleteBBS(long bbsId);
    }
}
