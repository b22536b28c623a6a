/*
 * Fetches a project's detail over HTTP and hands the result to the view it was built with.
 */
package com.org.weiyilewen.module.project.research;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2ProjectDetailBean;

public class ResearchDetailPresenter extends BasePresenterClass implements ResearchDetailContract.IProjectPresenter {

    /**
     * Kept as the concrete contract type so setData can be called; the same view also goes to the
     * base class.
     */
    private ResearchDetailContract.IResearchDetailView view;

    public ResearchDetailPresenter(ResearchDetailContract.IResearchDetailView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getProjectDetail(String id) {
        // The id is appended directly to GET_PROJECT_STATUS. On success the view gets the body's
        // data, and on error it gets null, which ResearchDetailActivity treats as a signal to
        // close.
        OkGoUtils.get(view, GlobalConstants.GET_PROJECT_STATUS + id, null, new GsonCallback<Results<V2ProjectDetailBean>>() {

            @Override
            public void onSuccess(Response<Results<V2ProjectDetailBean>> response) {
                view.setData(response.body().getData());
            }

            @Override
            public void onError(Response<Results<V2ProjectDetailBean>> response) {
                view.setData(null);
            }
        });
    }
}
