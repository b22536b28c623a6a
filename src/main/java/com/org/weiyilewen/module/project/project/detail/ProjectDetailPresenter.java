/*
 * Builds the query for one project's doctor list, sends it as a GET through OkGoUtils and passes
 * the parsed data back to the view. Both outcomes end in setData, so the view must handle null as
 * a failed load.
 */
package com.org.weiyilewen.module.project.project.detail;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorDetailForOrgBean;

public class ProjectDetailPresenter extends BasePresenterClass implements ProjectDetailContract.IProjectPresenter {

  private ProjectDetailContract.IView view;

  public ProjectDetailPresenter(ProjectDetailContract.IView view) {
    super(view);
    this.view = view;
  }

  @Override
  public void getDoctorDetail(int current, int size, String projectId, String condition, long maId) {
    HttpParams httpParams = new HttpParams();
    httpParams.put("current", current);
    httpParams.put("size", size);
    httpParams.put("projectId", projectId);
    // condition is sent only when it is neither null nor empty, so a blank search asks for the
    // unfiltered list.
    if (!TextUtils.isEmpty(condition)) {
      httpParams.put("condition", condition);
    }
    // Zero or a negative maId means no filter: maId 0 leaves the key out, while 17 adds maId=17.
    if (maId > 0) {
      httpParams.put("maId", maId);
    }
    OkGoUtils.get(view, GlobalConstants.GET_DOCTOR_LIST_FOR_ORG, httpParams, new GsonCallback<Results<V2DoctorDetailForOrgBean>>() {
      @Override
      public void onSuccess(Response<Results<V2DoctorDetailForOrgBean>> response) {
        // Unwraps the Results envelope and hands only its data part to the view.
        view.setData(response.body().getData());
      }

      @Override
      public void onError(Response<Results<V2DoctorDetailForOrgBean>> response) {
        // Errors are reported as null data, not as an exception.
        view.setData(null);
      }
    });
  }
}
