package com.org.weiyilewen.module.project.project.detail;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2OrgProjectStatusBean;

/**
 * Contract of an organisation's view of one participant's answer to a project (survey, quiz or
 * case).
 */
public interface OrgProjectWebViewContract {

    interface IWebView extends BaseView {
        /**
         * The participation; null when it could not be loaded.
         */
        void setData(V2OrgProjectStatusBean bean);
    }

    interface IWebViewPresenter extends BasePresenter {
        void getProjectStatus(String projectId, String projectType);
    }
}
