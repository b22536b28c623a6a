/*
 * Requests a page of a project's cases with optional status and keyword filters, and deletes cases
 * by id, passing each result or error message back to the list view. A successful delete asks the
 * view to reload rather than editing the list itself.
 */
package com.org.weiyilewen.module.project.cases;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2CaseBean;

public class CaseNewListPresenter extends BasePresenterClass implements CaseContract.ICaseListPresenter {

  /**
   * The view is kept with its list-specific type because the callbacks call setList, reload and
   * setError on it.
   */
  private CaseContract.ICaseListView view;

  public CaseNewListPresenter(CaseContract.ICaseListView view) {
    super(view);
    this.view = view;
  }

  @Override
  public void getList(int current, int size, String projectId, String status, String keyword) {

    HttpParams params = new HttpParams();
    params.put("current", current);
    params.put("size", size);
    params.put("projectId", projectId);

    // Null or empty filters are left out entirely, so the server receives no status or keyword
    // parameter.
    if (status != null && status.length() > 0) {
      params.put("status", status);
    }
    if (keyword != null && keyword.length() > 0) {
      params.put("keyword", keyword);
    }

    OkGoUtils.get(view, GlobalConstants.GET_CASE_LIST, params, new GsonCallback<Results<V2CaseBean>>() {
      @Override
      public void onSuccess(Response<Results<V2CaseBean>> response) {
        // The requested status is echoed back with the data so the view knows which filter the
        // page was fetched for.
        view.setList(response.body().getData(), status);
      }

      @Override
      public void onError(Response<Results<V2CaseBean>> response) {
        view.setError(response.getException().getMessage());
      }
    });
  }

  @Override
  public void deleteCases(String illnessIds) {
    // The ids are appended to the URL as given, and the request has no body.
    OkGoUtils.post(view, GlobalConstants.DELETE_CASES + "?illnessIds=" + illnessIds, null, new StringCallback() {
      @Override
      public void onSuccess(Response<String> response) {
        view.reload();
      }

      @Override
      public void onError(Response<String> response) {
        view.setError(response.getException().getMessage());
      }
    });
  }
}
