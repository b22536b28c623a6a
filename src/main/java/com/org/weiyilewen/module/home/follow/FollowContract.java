/*
 * Defines how the follow-list presenter and its view talk: the presenter fetches one page of
 * followable doctors and answers through setFollowList with the data, or through
 * setFollowListError when the request fails.
 */
package com.org.weiyilewen.module.home.follow;

import android.content.Context;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfoBean;

public interface FollowContract {

    interface INewsPresenter extends BasePresenter {

        void getFollowList(int pageNum, int pageSize);

        void getFollowListNew(int pageNum, int pageSize, Context context);
    }

    interface INewsView extends BaseView {

        void setFollowList(V2DoctorInfoBean data);

        void setFollowListError();


    }

}
