/*
 * Defines the withdraw record contract: the presenter fetches one page for a date-period code, and
 * the view receives the page info or an error message.
 */
package com.org.weiyilewen.module.wallet;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.WithdrawRecordListInfo;

public interface WithdrawRecordContract {
  interface IView extends BaseView {
    void setList(WithdrawRecordListInfo info);

    void setErrorMsg(String msg);

  }

  interface IPresenter extends BasePresenter {

    void getList(int datePeriod, int pageNum, int pageSize);

  }
}
