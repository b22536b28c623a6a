/*
 * Sends a submit request for one withdrawal record and reports the outcome to the view as a
 * boolean. The id is appended to the WITHDRAW_SUBMIT path and no parameters are sent.
 */
package com.org.weiyilewen.module.wallet;

import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;

public class WithdrawDetailPresenter extends BasePresenterClass implements WithdrawDetailContract.IPresenter {

  private WithdrawDetailContract.IView view;

  protected WithdrawDetailPresenter(WithdrawDetailContract.IView baseView) {
    super(baseView);
    this.view = baseView;
  }

  @Override
  public void submit(long id) {
    GsonCallback<Results<Object>> callback = new GsonCallback<Results<Object>>() {
      @Override
      public void onSuccess(Response<Results<Object>> response) {
        view.submitResult(true);
      }

      @Override
      public void onError(Response<Results<Object>> response) {
        // The base class's error handling runs before the view is told that the submit failed.
        super.onError(response);
        view.submitResult(false);
      }
    };
    // The id is concatenated onto the path, so id 42 produces WITHDRAW_SUBMIT followed by "42".
    OkGoUtils.post(view, GlobalConstants.WITHDRAW_SUBMIT + id, null, callback);
  }
}
