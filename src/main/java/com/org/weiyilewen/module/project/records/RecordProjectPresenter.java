/*
 * Fetches one project's detail with a GET request and hands the parsed data, or the error message,
 * back to the view.
 */
package com.org.weiyilewen.module.project.records;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2ProjectDetailBean;

public class RecordProjectPresenter extends BasePresenterClass implements RecordsContract.IProjectPresenter {

    /**
     * The same view is passed to the base class and kept here for the callbacks.
     */
    private RecordsContract.IRecordView view;
    public RecordProjectPresenter(RecordsContract.IRecordView view) {
        super(view);
        this.view = view;
    }



    @Override
    public void getProjectStatus(String patientProjectId) {
        // The URL is the endpoint constant with the id appended; for id "12" it is
        // GET_PROJECT_STATUS + "12". The body is parsed as Results<V2ProjectDetailBean>.
        OkGoUtils.get(view, GlobalConstants.GET_PROJECT_STATUS+patientProjectId, null, new GsonCallback<Results<V2ProjectDetailBean>>() {
            @Override
            public void onSuccess(Response<Results<V2ProjectDetailBean>> response) {
                // Passes the data on even when it is null; the activity closes the screen in that
                // case.
                RecordProjectPresenter.this.view.setData(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2ProjectDetailBean>> response) {
                RecordProjectPresenter.this.view.setError(response.getException().getMessage());
            }
        });
    }




    @Override
    public void join(String projectId) {

    }

    @Override
    public void cancel(String patientProjectId, String title) {

    }

    @Override
    public void delete(String patientProjectId) {

    }
}
