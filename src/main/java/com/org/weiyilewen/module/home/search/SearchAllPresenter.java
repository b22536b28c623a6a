/*
 * Builds search requests as query parameters, sends them through OkGoUtils with a Gson callback,
 * and hands the response body's data to the view. On a failed request it passes null to the same
 * view method, so the view can show its empty state. getAllData uses a dialog callback tied to the
 * activity, and getDoctors uses a plain one.
 */
package com.org.weiyilewen.module.home.search;

import android.app.Activity;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.callback.GsonDialogCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.V2SearchAllBean;

public class SearchAllPresenter extends BasePresenterClass implements SearchAllContract.ISearchAllPresenter {
  private SearchAllContract.IView view;
  private Activity context;

  /**
   * The constructor is protected, so only classes in this package, such as
   * SearchAllWithEmptyFragment, can create a presenter.
   */
  protected SearchAllPresenter(SearchAllContract.IView view, Activity context) {
    super(view);
    this.view = view;
    this.context = context;
  }

  @Override
  public void getAllData(String title, long id) {
    HttpParams httpParams = new HttpParams();
    httpParams.put("keyword", title);
    // -1 means no publisher filter. For example, a call with id 42 adds publisher=42 beside the
    // keyword, while -1 sends only the keyword.
    if (id != -1) {
      httpParams.put("publisher", id);
    }
    OkGoUtils.get(view, GlobalConstants.SEARCH_ALL_URL, httpParams, new GsonDialogCallback<Results<V2SearchAllBean>>(context, false, "") {
      @Override
      public void onSuccess(Response<Results<V2SearchAllBean>> response) {
        SearchAllPresenter.this.view.setSearchData(response.body().getData());
      }

      @Override
      public void onError(Response<Results<V2SearchAllBean>> response) {
        // Null tells the view that the request failed rather than that it returned an empty list.
        SearchAllPresenter.this.view.setSearchData(null);
      }
    });
  }

  @Override
  public void getDoctors(int page, int size, String keywords) {
    HttpParams httpParams = new HttpParams();
    httpParams.put("keyword", keywords);
    // The page number goes out under the key "current", and size sets the number of doctors per
    // page.
    httpParams.put("current", page);
    httpParams.put("size", size);
    OkGoUtils.get(view, GlobalConstants.SEARCH_DOCTORS, httpParams, new GsonCallback<Results<V2DoctorInfoBean>>() {
      @Override
      public void onSuccess(Response<Results<V2DoctorInfoBean>> response) {
        SearchAllPresenter.this.view.setDoctors(response.body().getData());
      }

      @Override
      public void onError(Response<Results<V2DoctorInfoBean>> response) {
        SearchAllPresenter.this.view.setDoctors(null);
      }
    });
  }
}
