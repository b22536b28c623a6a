package com.org.weiyilewen.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A channel tab of the home feed. Travels to the channel editor in an Intent, so it is
 * Serializable.
 */
public class V2ChannelEntity implements Serializable {
    private long id;
    private String channelCode;
    private String channelName;
    /**
     * The server calls it "default", a Java keyword.
     */
    @SerializedName("default")
    private boolean isDefault;
    /**
     * Set on the client only: the editor marks its first channel fixed, every other one can move.
     */
    private boolean canEditCode = true;

    public long getId() {
        return id;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean getDefault() {
        return isDefault;
    }

    // The setters let fastjson read back the list NewsFragment caches (catchChannelList).
    public void setId(long id) {
        this.id = id;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isCanEditCode() {
        return canEditCode;
    }

    public void setCanEditCode(boolean canEditCode) {
        this.canEditCode = canEditCode;
    }
}
