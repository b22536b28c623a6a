/*
 * Holds a praise flag from the constructor. The praised item's id defaults to zero until
 * setPraise_id is called.
 */
package com.org.weiyilewen.model.event;

public class V2EventFavor {
    private boolean praise;
    private long praise_id;

    public V2EventFavor(boolean praise) {
        this.praise = praise;
    }

    public boolean isPraise() {
        return praise;
    }

    public long getPraise_id() {
        return praise_id;
    }

    public void setPraise_id(long praise_id) {
        this.praise_id = praise_id;
    }
}
