/*
 * Contract between the post detail screen and its presenter. The presenter loads, deletes, follows
 * and likes posts, and reports each outcome through the matching IView callback.
 */
package com.org.weiyilewen.module.home.detail;

import android.view.View;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2PostDetailInfo;

public interface BBSContentDetailContract {

    interface IView extends BaseView {
        /**
         * Receives null when loading fails, so implementations must handle a missing post.
         */
        void getArticleDetails(V2PostDetailInfo info);

        void deleteSuccess();

        void follow_success();

        void favor_success();
    }

    interface IPresenter extends BasePresenter {
        void getArticleContent(String artId);

        void deleteArticle(long artId);

        void follow(View view, boolean isFollow, long artId);

        void favor(long postId, boolean isCancel);
    }
}
