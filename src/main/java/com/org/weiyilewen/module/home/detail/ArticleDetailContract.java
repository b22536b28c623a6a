/*
 * Pairs the calls an article detail screen makes with the callbacks it receives: the presenter
 * loads, deletes, follows, collects and favors, and each success comes back through a matching
 * IView method.
 */
package com.org.weiyilewen.module.home.detail;

import android.view.View;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2PostDetailInfo;

public interface ArticleDetailContract {

    interface IView extends BaseView {
        void getArticleDetails(V2PostDetailInfo data);

        void deleteSuccess();

        void follow_success();

        /**
         * Receives the collect state after the toggle, not the state sent in the request.
         */
        void collect_success(boolean collectStatus);

        void favor_success();
    }

    interface IPresenter extends BasePresenter {
        void getArticleContent(String postId);

        void deleteArticle(long postId);

        /**
         * followStatus is the current state; true makes the presenter unfollow.
         */
        void follow(View btn, boolean followStatus, long userId);

        void collect(long postId, boolean collectStatus);

        void favor(long postId, boolean favorStatus);
    }

}
