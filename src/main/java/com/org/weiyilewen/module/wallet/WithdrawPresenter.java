/*
 * Converts the withdraw info to JSON with Gson and posts it to the WITHDRAW endpoint through
 * post_3. On success the view gets true together with the created record. On error it gets false
 * with a null record, and then the exception's message.
 */
package com.org.weiyilewen.module.wallet;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.WithdrawInfo;
import com.org.weiyilewen.model.WithdrawRecordInfo;

public class WithdrawPresenter extends BasePresenterClass implements WithdrawContract.IPresenter {

  private WithdrawContract.IView view;

  protected WithdrawPresenter(WithdrawContract.IView baseView) {
    super(baseView);
    this.view = baseView;
  }

  @Override
  public void withdeaw(WithdrawInfo info) {
    Gson gson = new Gson();
    String data = gson.toJson(info);
    OkGoUtils.post_3(view, GlobalConstants.WITHDRAW, data, new GsonCallback<Results<WithdrawRecordInfo>>() {
      @Override
      public void onSuccess(Response<Results<WithdrawRecordInfo>> response) {
        // The record comes from the data field of the Results wrapper in the response body.
        view.isWithdrawSuccess(true, response.body().getData());
      }

      @Override
      public void onError(Response<Results<WithdrawRecordInfo>> response) {
        super.onError(response);
        view.isWithdrawSuccess(false, null);
        // Runs after the failure flag, so the view has already been told of the failure when the
        // message arrives.
        view.setErrorMsg(response.getException().getMessage());
      }
    });
  }
}
