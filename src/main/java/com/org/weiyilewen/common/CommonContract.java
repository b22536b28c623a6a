/*
 * Defines how a screen and its presenter split the work of loading content lists, favourites,
 * article details and file uploads. The presenter's methods start requests, and each outcome
 * returns through a matching view callback: every list request ends in setList or setError, and
 * each upload ends in a success or error callback of its own kind.
 */
package com.org.weiyilewen.common;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;

import java.io.File;

public interface CommonContract {
    interface IView extends BaseView {
        void setList(V2CommonBean data);
        void upSuccess(V2FileUpBean data);
        void upHtmlSuccess(V2FileUpBean data);
        void getArticleDetails(V2PostDetailInfo data);
        /**
         * The int is the same position the caller passed to upFile for that file.
         */
        void uploadError(int position);
        void uploadHtmlError();
        void setError(String msg);
    }

    interface IPresenter extends BasePresenter {
        // tag: 频道id   publisher: 发布者id,课程时同时作为老师id
        void getList(int current, int size, long tag, String channel, int category, long publisher, long topicTagId, long communityId, String descs, String kewword);
        void getCollect(int current, int size, int category);
        void upFile(File file, int position);
        void upHtmlFile(File file);
        void getArticleContent(String id);
        void getCollectCourse(int current, int size);
        void onDestroy();
    }
}
