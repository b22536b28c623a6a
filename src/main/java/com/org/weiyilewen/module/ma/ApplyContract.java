/*
 * Defines the view and presenter pair for loading the requesting party's profile and answering its
 * request with agree or refuse.
 */
package com.org.weiyilewen.module.ma;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;

public interface ApplyContract {
    interface IView extends BaseView {
        void setUsersInfo(V2DoctorInfo usersInfo);
        void setError();
        void setAgree();
        void setRefuse();
    }

    interface IPresenter extends BasePresenter {
        void getOrgInfo(long id);
        void getMAInfo(long id);
        void getUserInfo(long id);
        void maAgree(long id);
        void maRefuse(long id);
    }
}
