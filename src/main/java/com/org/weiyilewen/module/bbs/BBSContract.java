/*
 * Defines the view and presenter sides of the BBS screen: the presenter fetches followed and
 * recommended lists and deletes entries, and reports the outcomes through the view callbacks.
 */
package com.org.weiyilewen.module.bbs;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2BBSInfo;

import java.util.List;

public interface BBSContract {
    interface IView extends BaseView {
        void setMineBBSList(List<V2BBSInfo> list);

        void setMineBBSListError();

        void setRecommendBBSList(List<V2BBSInfo> list);

        void deleteSuccess();
    }

    interface IPresenter extends BasePresenter {
        void getMineBBSList();

        void getRecommendBBSList();

        void deleteBBS(long id);
    }
}
