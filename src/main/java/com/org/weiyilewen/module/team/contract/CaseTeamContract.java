/*
 * Pairs a view that receives a CaseTeamBean, which is null on any failure, with a presenter that
 * looks teams up by name.
 */
package com.org.weiyilewen.module.team.contract;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.module.team.bean.CaseTeamBean;

public interface CaseTeamContract {
    interface IView extends BaseView {
        void selectCaseTeam(CaseTeamBean caseTeamBean);
    }

    interface IPresenter extends BasePresenter {
        void selectCaseTeam(String teamName);
    }
}
