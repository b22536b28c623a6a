/*
 * Reply whose data carries only a team introduction string, null when the reply omits it.
 */
package com.org.weiyilewen.module.team.bean;

public class CreateTeamMessageBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String teamIntroduce;

        public String getTeamIntroduce() {
            return teamIntroduce;
        }
    }
}
