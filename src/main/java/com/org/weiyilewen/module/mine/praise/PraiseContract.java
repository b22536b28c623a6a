/*
 * Pairs the praise list screen with its presenter: the presenter fetches a page by number and
 * size, and the view receives the parsed result.
 */
package com.org.weiyilewen.module.mine.praise;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2PraiseInfoBean;

public interface PraiseContract {

    interface IView extends BaseView {

        void setPraiseList(V2PraiseInfoBean praiseInfoBean);
    }

    interface IPresenter extends BasePresenter {

        void getPraiseList(int pageNum, int pageSize);
    }
}
