package com.org.weiyilewen.module.mine.create_center;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2PostDetailInfoBean;

/**
 * Contract between the "my content" lists (articles, videos, lives, community posts) and
 * MyPublishPresenter.
 */
public interface MyPublishContract {

    interface IView extends BaseView {

        /**
         * One page of my published posts of the requested category.
         */
        void setPassList(V2PostDetailInfoBean data);

        void setError(String error);
    }

    interface IPresenter extends BasePresenter {

        /**
         * @param categoryId 1 article, 2 video, 3 community post, 4 live
         */
        void getPassList(int current, int size, int categoryId);
    }
}
