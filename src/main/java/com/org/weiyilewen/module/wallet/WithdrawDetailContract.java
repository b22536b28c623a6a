/*
 * Defines the withdraw detail contract: the presenter submits a withdrawal by id, and the view
 * receives a success flag or an error message.
 */
package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface WithdrawDetailContract {
  interface IView extends BaseView {

    void setErrorMsg(String msg);

    void submitResult(boolean isSuccess);

  }

  interface IPresenter extends BasePresenter {

    void submit(long id);

  }
}
