/*
 * Pairs the video detail screen with its presenter. The presenter loads paged video lists, adds or
 * removes favourites, fetches a post's detail, and deletes posts or history entries. It reports
 * each outcome through the view callbacks.
 */
package com.org.weiyilewen.module.home.video.detail;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.V2PostDetailInfoBean;

public interface TikTokContract {
    interface IView extends BaseView {
        void setTikTokList(V2PostDetailInfoBean postInfoVideo);

        void setTikTokListError();

        void collect_success();

        /**
         * Receives null when the detail request fails.
         */
        void getArticleDetail(V2PostDetailInfo item);

        /**
         * Called after deleting either an article or history entries, with the id that was sent.
         */
        void deleteSuccess(long articleId);
    }

    interface IPresenter extends BasePresenter {
        void getTikTokList(int current, int size, long currentVideoId, long channelId, String channelCode, long publisher
                , long topicTagId, boolean isLoadUp, boolean isShowAll, int categoryId, long maId);

        void getCollectTikTokList(int current, int size, long currentVideoId, boolean isLoadUp, int categoryId);

        void collect(long collectPostId, boolean collect);

        void articleDetail(long postId);

        void deleteArticle(long postId);

        void deleteReplay(long historyIds);
    }
}
