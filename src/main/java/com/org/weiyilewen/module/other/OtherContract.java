/*
 * Declares the profile screen's contract: presenter calls that load one kind of profile or follow
 * suggestions, and the view callbacks that receive them.
 */
package com.org.weiyilewen.module.other;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;

import java.util.List;

public interface OtherContract {
    interface IPresenter extends BasePresenter {
        void getDoctorInfo(long id);

        void getCMInfo(long id);

        void getMineInfo();

        void getMaInfoByUserId(long id);

        void getOrgInfoByUserId(long id);

        void getFollowList(int size);
    }

    interface IView extends BaseView {
        void setUsersInfo(V2DoctorInfo doctorInfo,boolean isMe);

        void setFollowList(List<V2DoctorInfo> doctorInfos);

        /**
         * Kept apart from setFollowList(null) so the view can tell a failed request from one that
         * returned no data.
         */
        void setFollowListError();
    }

}
