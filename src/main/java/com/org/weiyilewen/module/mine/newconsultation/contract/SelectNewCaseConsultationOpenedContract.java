/*
 * Pairs the service package search request with the view method that receives its result; a
 * case-team lookup and its result method are declared alongside in the same pattern.
 */
package com.org.weiyilewen.module.mine.newconsultation.contract;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.module.mine.newconsultation.bean.SelectServicveDataBean;
import com.org.weiyilewen.module.team.bean.CaseTeamBean;

public interface SelectNewCaseConsultationOpenedContract {
    interface IView extends BaseView {
        void setCaseTeamService(CaseTeamBean caseTeamBean);
        void setSelectServicvePackname(SelectServicveDataBean selectServicveDataBean);
    }

    interface IPresenter extends BasePresenter {
        void getCaseTeamService(String id);
        void selectServicvePackname(String servicePackageName,int current,int size,int type);
    }
}
