/*
 * MVP contract for sign-status lookup: the presenter's isSign(id) loads a V2DoctorInfo and reports
 * it, or an error message, to the view.
 */
package com.org.weiyilewen.module.realname;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfo;

public interface IsSignContract {
    interface IView extends BaseView{
        void setSignContractInfo(V2DoctorInfo sinContract);
        void setErrorMsg(String msg);
    }
    interface IPresenter extends BasePresenter{
        void isSign(Long id);
    }
}
