/*
 * Pairs the search presenter, which takes a keyword plus optional filter ids and paging values,
 * with the view that receives the parsed search result.
 */
package com.org.weiyilewen.module.home.search;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2SearchNewBean;

public interface NewsSearchContract {
    interface INewsSearchPresenter extends BasePresenter {
        void getData(String keywords, long userId,long communityId, long topicTagId, int page, int pageSize);
    }

    interface  INewsSearchView extends BaseView {
        void setSearchData(V2SearchNewBean bean);
    }
}
