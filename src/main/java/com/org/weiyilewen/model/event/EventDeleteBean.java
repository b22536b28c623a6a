/*
 * Holds a delete flag from the constructor and a second flag that a setter may add later.
 */
package com.org.weiyilewen.model.event;

public class EventDeleteBean {
    private boolean my_bbs_delele;
    private boolean delete;

    public EventDeleteBean(boolean delete) {
        this.delete = delete;
    }

    public void setMy_bbs_delele(boolean my_bbs_delele) {
        this.my_bbs_delele = my_bbs_delele;
    }
}
