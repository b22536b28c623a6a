/*
 * Declares the view and presenter pair for an adverse reaction report: the presenter loads by id
 * and the view receives a possibly null ReportDetailBean.
 */
package com.org.weiyilewen.module.mine.adverse

import com.org.weiyilewen.base.BasePresenter
import com.org.weiyilewen.base.BaseView
import com.org.weiyilewen.model.ReportDetailBean

interface AdverseReactionsContract {
    interface IView: BaseView{
        fun setData(bean: ReportDetailBean?)
    }
    interface IPresenter: BasePresenter{
        fun getData(id: String)
    }
}
