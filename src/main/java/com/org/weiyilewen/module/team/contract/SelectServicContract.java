/*
 * Lets a view receive one page of a team's services, or null on error. The services are filtered
 * by service type and status through getSelectService's paging arguments.
 */
package com.org.weiyilewen.module.team.contract;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.module.mine.newconsultation.bean.SelectServicveDataBean;

public interface SelectServicContract {

    interface IView extends BaseView {
        void setSelectService(SelectServicveDataBean selectServicveDataBean);
    }


    interface IPresenter extends BasePresenter {
        /**
         * current is sent as the page number and typeNum as the page size.
         */
        void getSelectService(String teamId, int sertype, int current, int typeNum, int serviceStatus);
    }
}
