/*
 * Pairs the welcome screen's view and presenter: the presenter loads recommended users and follows
 * one user by id, and the view receives the list, a list error, or one success or error per
 * follow.
 */
package com.org.weiyilewen.module.login.welcome;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;

import java.util.List;

public interface WelcomeContract {
    interface IView extends BaseView {

        void setFollowList(List<V2DoctorInfo> data_list);

        void getCodeError();

        void follow_success();

        void follow_error();
    }

    interface IPresenter extends BasePresenter {
        /**
         * 推荐关注
         */
        void getFollowList(int size);

        /**
         * 关注用户
         */
        void follow(long id);

    }
}
