/*
 * Contract between the status score screen and its presenter: the presenter fetches a user's info
 * by id and posts a score request, and the view receives each result, or null on failure, through
 * the matching set method.
 */
package com.org.weiyilewen.module.statusscore;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2UserInfo;

public interface StatusScoreContract {
    interface IStatusScoreView extends BaseView {
        void setPaintUsersInfo(V2UserInfo usersInfo);
        void setDoctorUserInfo(StatusScoreBean statusScoreBean);
    }

    interface IStatusScorePresenter extends BasePresenter {
        void getPaintUserInfo(long userId);
        void getDoctorUserInfo(String from, String to, String assessmentId);
    }
}
