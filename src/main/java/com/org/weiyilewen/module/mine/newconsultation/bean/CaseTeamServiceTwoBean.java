/*
 * One entry of the options list sent with a service package; Gson writes its three strings under
 * their field names, so renaming a field changes the keys in the request body.
 */
package com.org.weiyilewen.module.mine.newconsultation.bean;

public class CaseTeamServiceTwoBean {
    private String dictKey;
    private String serviceItem;
    private String usageLimit;

    public String getDictKey() {
        return dictKey;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public String getServiceItem() {
        return serviceItem;
    }

    public void setServiceItem(String serviceItem) {
        this.serviceItem = serviceItem;
    }

    public String getUsageLimit() {
        return usageLimit;
    }

    public void setUsageLimit(String usageLimit) {
        this.usageLimit = usageLimit;
    }
}
