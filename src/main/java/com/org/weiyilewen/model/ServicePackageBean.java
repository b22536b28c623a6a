/*
 * Holds one service package line as two strings, the item name and its usage limit; the limit
 * stays text and is never parsed here.
 */
package com.org.weiyilewen.model;

public class ServicePackageBean {

    private String serviceItem; //名称
    private String usageLimit; //使用限制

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
