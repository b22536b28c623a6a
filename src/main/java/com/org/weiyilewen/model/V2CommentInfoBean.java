/*
 * One page of comments plus the page count, which reads 0 when the answer omits it.
 */
package com.org.weiyilewen.model;

import java.util.List;

public class V2CommentInfoBean {
    private List<V2CommentInfo> records;
    private int pages;

    public List<V2CommentInfo> getRecords() {
        return records;
    }

    public int getPages() {
        return pages;
    }
}
