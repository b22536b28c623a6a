/*
 * Fetches one page of withdraw records with a GET request and passes the page info, or the error
 * message, to the view. The three arguments become the query parameters datePeriod, current and
 * size; for example, the fragment's first load sends 7, 1 and 10.
 */
package com.org.weiyilewen.module.wallet;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.WithdrawRecordListInfo;

public class WithdrawRecordPresenter extends BasePresenterClass implements WithdrawRecordContract.IPresenter {

  private WithdrawRecordContract.IView view;

  protected WithdrawRecordPresenter(WithdrawRecordContract.IView baseView) {
    super(baseView);
    this.view = baseView;
  }

  @Override
  public void getList(int datePeriod, int pageNum, int pageSize) {
    HttpParams params = new HttpParams();
    params.put("datePeriod", datePeriod);
    params.put("current", pageNum);
    params.put("size", pageSize);
    GsonCallback<Results<WithdrawRecordListInfo>> callback = new GsonCallback<Results<WithdrawRecordListInfo>>() {
      @Override
      public void onSuccess(Response<Results<WithdrawRecordListInfo>> response) {
        // The data may be null; the view's setList treats a null page as an empty page.
        WithdrawRecordListInfo info = response.body().getData();
        view.setList(info);
      }

      @Override
      public void onError(Response<Results<WithdrawRecordListInfo>> response) {
        super.onError(response);
        // The base class's error handling runs first; the view then gets the exception's message.
        view.setErrorMsg(response.getException().getMessage());
      }
    };
    OkGoUtils.get(view, GlobalConstants.GET_WITHDRAW_RECORD, params, callback);
  }
}
