/*
 * Holds a tag key, a joined tags string and a selected flag; the flag starts false and changes
 * only through setSel, which isSel reads back.
 */
package com.org.weiyilewen.model;

public class OptionalTagsBean {

    //标签
    private String dictkey;

    //拼接后
    private String tags;

    //是否选中
    private boolean isSel;

    public String getDictkey() {
        return dictkey;
    }

    public void setDictkey(String dictkey) {
        this.dictkey = dictkey;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }
}
