/*
 * Pairs the view callback setUsersInfo with the presenter request getUserInfo; both carry the same
 * isShow and currentItemId flags alongside the account data.
 */
package com.org.weiyilewen.app.base;

import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;

public interface BaseContract {
    interface IMainView extends BaseView {
        void setUsersInfo(V2DoctorInfo data, boolean isShow, int currentItemId);
    }

    interface IMainPresenter extends com.org.weiyilewen.base.BasePresenter {
        void getUserInfo(long doctor_id, boolean isShow, int currentItemId);
    }
}
