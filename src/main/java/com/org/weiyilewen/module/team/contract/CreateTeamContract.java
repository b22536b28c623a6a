/*
 * Each presenter request is answered through one view callback. getSelectMember reports to
 * setSelectMember, and addTeam and updataTeam report to the callbacks of the same name. open
 * reports to open, and selectTema reports to selectTema when the id is "0" and to selectEdit for
 * any other id. Failed requests mostly deliver null, or an empty string for open.
 */
package com.org.weiyilewen.module.team.contract;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.module.team.bean.CreateTeamEditBean;
import com.org.weiyilewen.module.team.bean.CreateTeamMessageBean;
import com.org.weiyilewen.module.team.bean.CreateTeamSelectBean;
import com.org.weiyilewen.module.team.bean.GeneralBean;
import com.org.weiyilewen.module.team.bean.TeamMemberVOList;

import java.util.List;

/**
 * contract layer
 */
public interface CreateTeamContract {
    interface IView extends BaseView {
        void setSelectMember(CreateTeamSelectBean createTeamSelectBean);

        void addTeam(GeneralBean generalBean);

        void selectTema(CreateTeamMessageBean createTeamMessageBean);

        void updataTeam(GeneralBean generalBean);
        /**
         * CreateTeamPresenter passes "成功" on success and an empty string on most failures.
         */
        void open(String open);
        /**
         * Receives the reply to selectTema for every team id other than "0", or null when that
         * request fails.
         */
        void selectEdit(CreateTeamEditBean createTeamEditBean);
    }

    interface IPresenter extends BasePresenter {
        void getSelectMember(String phone);
        void addTeam(String teamIntroduce, List<TeamMemberVOList> teamMemberVOList,String teamName,String joinTeamNotice,String projectCode);
        void selectTema(String temaId);
        void updataTeam(String temaId,String teamIntroduce, List<TeamMemberVOList> teamMemberVOList,String teamName,String joinTeamNotice,String projectCode);
        void open(String temaId,String open);
    }
}
