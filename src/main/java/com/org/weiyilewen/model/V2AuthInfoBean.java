/*
 * Pairs two V2AuthInfo records, one personal and one for an organization; each stays null until
 * its setter runs, so callers check both.
 */
package com.org.weiyilewen.model;

public class V2AuthInfoBean {
    private V2AuthInfo personal;
    private V2AuthInfo organization;

    public V2AuthInfo getPersonal() {
        return personal;
    }

    public void setPersonal(V2AuthInfo personal) {
        this.personal = personal;
    }

    public V2AuthInfo getOrganization() {
        return organization;
    }

    public void setOrganization(V2AuthInfo organization) {
        this.organization = organization;
    }
}
