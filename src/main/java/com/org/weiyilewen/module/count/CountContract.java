/*
 * Pairs the screen's single callback for a page of records with the presenter's paged request by
 * type, page number, page size and condition.
 */
package com.org.weiyilewen.module.count;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface CountContract {
    interface IView extends BaseView{
        void setData(CountBean countBean);
    }
    interface IPresenter extends BasePresenter{
        void getData(String type, int pageNum, int pageSize, String condition);
    }
}
