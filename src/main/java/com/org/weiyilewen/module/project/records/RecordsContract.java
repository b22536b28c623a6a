/*
 * Pairs the project detail view with its presenter: the presenter requests data, and the view
 * receives either the bean or an error message.
 */
package com.org.weiyilewen.module.project.records;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2ProjectDetailBean;

public interface RecordsContract {


    /**
     * Callbacks the presenter calls when a request finishes.
     */
    interface IRecordView extends BaseView {

        void setError(String msg);

        void setData(V2ProjectDetailBean bean);
    }


    /**
     * Actions the view can ask for, each keyed by a project id.
     */
    interface IProjectPresenter extends BasePresenter {
        void getProjectStatus(String patientProjectId);

        void join(String projectId);

        void cancel(String patientProjectId,String title);

        void delete(String patientProjectId);

    }
}
