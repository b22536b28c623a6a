/*
 * Pairs the follow-up list screen with its presenter: getList starts a load and the result returns
 * through setList, null when the request failed.
 */
package com.org.weiyilewen.module.mine.myfollowup;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.CaseFollowUpBean;

public interface MyFollowUpContract {

    interface IView extends BaseView {
        void setList(CaseFollowUpBean data);
    }

    interface IPresenter extends BasePresenter {
        void getList(int progress, String name, int page, String patientUserId);
    }
}
