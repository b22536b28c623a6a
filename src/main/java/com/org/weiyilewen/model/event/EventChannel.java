/*
 * Carries a channel list, the index of a newly chosen channel and a refresh flag. It has only the
 * default constructor, so a sender sets each field through its setter. Fields left unset stay
 * null, 0 and false.
 */
package com.org.weiyilewen.model.event;

import com.org.weiyilewen.model.V2ChannelEntity;

import java.util.ArrayList;

public class EventChannel {
    private int new_channel_index;
    private boolean refresh;
    private ArrayList<V2ChannelEntity> channel_list;

    public int getNew_channel_index() {
        return new_channel_index;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public ArrayList<V2ChannelEntity> getChannel_list() {
        return channel_list;
    }

    public void setNew_channel_index(int new_channel_index) {
        this.new_channel_index = new_channel_index;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void setChannel_list(ArrayList<V2ChannelEntity> channel_list) {
        this.channel_list = channel_list;
    }
}
