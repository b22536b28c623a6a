/*
 * Carries one case-team data record as a single object, read and replaced only through its getter
 * and setter.
 */
package com.org.weiyilewen.module.mine.newconsultation.bean;

import com.org.weiyilewen.module.team.bean.CaseTeamBean;

public class EventCaseTeam  {

    public CaseTeamBean.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(CaseTeamBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    private CaseTeamBean.DataBean dataBean;
}
