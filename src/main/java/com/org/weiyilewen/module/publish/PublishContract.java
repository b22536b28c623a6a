package com.org.weiyilewen.module.publish;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2PostDetailInfo;

/**
 * Contract between the publish screens (community post, article, long video) and PublishPresenter.
 */
public interface PublishContract {

    interface IView extends BaseView {

        void publishSuccess();

        void publishError();

        void publishLiveSuccess(String receiverId);

        /**
         * The post loaded for editing; null when the request failed.
         */
        void getArticleDetails(V2PostDetailInfo bean);
    }

    interface IPresenter extends BasePresenter {

        /**
         * Publishes a new post when id is 0 or less, otherwise edits post id.
         */
        void publishArticle(long id,
                            int categoryId,
                            String topicTagId,
                            String communityId,
                            String title,
                            String cover,
                            String verticalCover,
                            String content,
                            int displayStyle,
                            String client,
                            String videoUrl,
                            String txFileId,
                            String userCover);

        void getArticleContent(String articleId);
    }
}
