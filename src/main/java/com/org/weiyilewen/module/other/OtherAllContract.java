/*
 * Pairs a view that receives one combined search result with a presenter that fetches it by
 * keyword and user id.
 */
package com.org.weiyilewen.module.other;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2SearchAllBean;

public interface OtherAllContract {
    interface IView extends BaseView{
        void setSearchData(V2SearchAllBean allBean);
    }

    interface ISearchAllPresenter extends BasePresenter{
        void getAllData(String keyword,long userId);
    }

}
