package com.org.weiyilewen.module.project.project;

/**
 * The research tab of an organisation account (user types 4 and 5): the organisation's own
 * projects. It is ProjectListForOrgMaFragment without an MA: with no maId the list request and
 * the project's participant list are the organisation's own.
 */
public class ProjectListByOrgIdFragment extends ProjectListForOrgMaFragment {

    public static ProjectListByOrgIdFragment getInstance() {
        return new ProjectListByOrgIdFragment();
    }
}
