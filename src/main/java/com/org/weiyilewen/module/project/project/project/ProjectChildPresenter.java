/*
 * Fetches an organization's image by sending orgId in a GET request and passes the result to the
 * view. BitmapCallback decodes the response body into a Bitmap before onSuccess runs. On an error
 * the view receives null instead, so setImage must accept null.
 */
package com.org.weiyilewen.module.project.project.project;

import android.content.Context;
import android.graphics.Bitmap;

import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;

public class ProjectChildPresenter extends BasePresenterClass implements ProjectChildContract.IProjectPresenter {

  private ProjectChildContract.IProjectView view;
  private Context context;

  public ProjectChildPresenter(ProjectChildContract.IProjectView view, Context context) {
    super(view);
    this.view = view;
    this.context = context;
  }

  @Override
  public void getImage(String orgId) {
    HttpParams params = new HttpParams();
    // orgId is sent as given, with no empty check, unlike other query builders in this module.
    params.put("orgId",orgId);
    OkGoUtils.get(view, GlobalConstants.OrganizationStream, params, new BitmapCallback() {
      @Override
      public void onSuccess(Response<Bitmap> response) {
        Bitmap body = response.body();
        // Hands the decoded bitmap on directly, without resizing or caching it.
        view.setImage(body);
        System.out.println(response.body()+"djsakldjsak"+orgId);
      }

      @Override
      public void onError(Response<Bitmap> response) {
        view.setImage(null);
      }
    });
  }
}
