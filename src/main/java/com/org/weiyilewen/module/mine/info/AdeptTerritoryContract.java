/*
 * Declares the view and presenter pair for loading the user's profile and submitting an edited
 * nickname, avatar, introduction and area of expertise.
 */
package com.org.weiyilewen.module.mine.info;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;

public interface AdeptTerritoryContract {
    interface IView extends BaseView {
        void getUserInfo(V2DoctorInfo v2DoctorInfo);

        void submitPersonInfo();
    }

    interface IPresenter extends BasePresenter {
        void getUserInfo();

        void submitPersonInfo(String nickName, String avatar, String introduction, String adeptTerritory);
    }
}
