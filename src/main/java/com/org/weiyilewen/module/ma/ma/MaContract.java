/*
 * Declares both sides of the list screen: the presenter fetches a page by keyword, page number and
 * size, and the view receives the result or an error.
 */
package com.org.weiyilewen.module.ma.ma;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfoBean;

public interface MaContract {

    interface IView extends BaseView {
        void setMaList(V2DoctorInfoBean maInfoBean);

        void setError();
    }

    interface IPresenter extends BasePresenter {
        void getMaList(String keyword, int pageNum, int pageSize);
    }
}
