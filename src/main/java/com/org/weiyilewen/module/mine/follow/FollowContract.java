/*
 * Pairs the follow screens' view callbacks with their presenter requests. Each get...List request
 * takes a page number, counted from 1 as the fragment uses it, and a page size; the view receives
 * results through a set...List method or setFollowListError. joinCommunity and exitCommunity take
 * a row position, which setCommunityResult also carries.
 */
package com.org.weiyilewen.module.mine.follow;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2BBSInfoBean;
import com.org.weiyilewen.model.V2DoctorInfoBean;

public interface FollowContract {
    interface IView extends BaseView {

        void setFollowBBSList(V2BBSInfoBean model);
        void setFollowDoctorList(V2DoctorInfoBean model);
        void setFollowListError();
        void setCommunityResult(boolean bool, int position);
    }

    interface IPresenter extends BasePresenter {
        void getFollowUserList(int pager, int pageSize);
        void getFollowBBSList(int pager, int pageSize);
        void getFollowDoctorList(int pager, int pageSize);
        void joinCommunity(long id, int position);
        void exitCommunity(long id, int position);
    }
}
