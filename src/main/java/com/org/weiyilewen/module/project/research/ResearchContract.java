/*
 * Pairs a presenter that cancels, deletes or fetches status for a project by id with a view that
 * receives the status bean or the deletion and cancellation callbacks.
 */
package com.org.weiyilewen.module.project.research;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2ResearchStatusBean;

public interface ResearchContract {

    interface IWebViewPresenter extends BasePresenter {

        void cancel(String projectId, Long surveyId);

        void delete(String projectId);

        void getProjectStatus(String projectId);

    }

    interface IWebView extends BaseView {

        void setData(V2ResearchStatusBean statusBean);

        void deleted();

        void canceled();
    }

}
