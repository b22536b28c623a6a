/*
 * Declares both sides of the detail screen: the presenter loads one entry by id, optionally with a
 * dialog, and unbinds it; the view receives the detail, an error, or unbind success.
 */
package com.org.weiyilewen.module.ma.ma;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;

public interface MaDetailContract {

    interface IView extends BaseView {
        void setMaDetail(V2DoctorInfo maInfo);

        void getError();

        void unBind();
    }

    interface IPresenter extends BasePresenter {
        void getMaDetail(long maId, boolean isShowDialog);

        void unBind(long maId);
    }
}
