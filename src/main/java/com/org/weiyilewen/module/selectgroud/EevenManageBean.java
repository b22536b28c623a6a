/*
 * Message that SelectGroudPaintActivity posts on the EventBus to hand imported patients to a
 * listener; state says which payload is filled. That screen sets state 1 with selectTeamBean or
 * state 2 with v2ContectBean and leaves the other payload null, so a receiver must branch on state
 * before reading either.
 */
package com.org.weiyilewen.module.selectgroud;

import com.org.weiyilewen.model.V2ContectBean;

import java.util.List;

public class EevenManageBean {
    private List<V2ContectBean.LetterDTO> data;
    /**
     * 1 pairs with selectTeamBean, 2 with v2ContectBean, as SelectGroudPaintActivity posts them;
     * the default 0 matches neither case.
     */
    private int state;
    private String userid;
    private List<String> stringId;
    private SelectTeamBean selectTeamBean;
    private V2ContectBean v2ContectBean;

    public List<V2ContectBean.LetterDTO> getData() {
        return data;
    }

    public void setData(List<V2ContectBean.LetterDTO> data) {
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<String> getStringId() {
        return stringId;
    }

    public void setStringId(List<String> stringId) {
        this.stringId = stringId;
    }

    public SelectTeamBean getSelectTeamBean() {
        return selectTeamBean;
    }

    public void setSelectTeamBean(SelectTeamBean selectTeamBean) {
        this.selectTeamBean = selectTeamBean;
    }

    public void setV2ContectBean(V2ContectBean v2ContectBean) {
        this.v2ContectBean = v2ContectBean;
    }

    public V2ContectBean getV2ContectBean() {
        return v2ContectBean;
    }

    /**
     * Parsed straight from the team-patient reply, whose data is the list of patient user ids; no
     * setter, so it is only ever built by deserialization.
     */
    public static class SelectTeamBean {
        private List<String> data;

        public List<String> getData() {
            return data;
        }
    }
}
