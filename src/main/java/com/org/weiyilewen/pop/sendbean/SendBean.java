/*
 * Plain data holder: each private field is read and written through a getter and setter that store
 * and return the value as given, with no checks or conversion. Strings stay null and ints stay 0
 * until set, so readers must handle both.
 */
package com.org.weiyilewen.pop.sendbean;

public class SendBean {
    private String content;
    private String dismiss;
    private int dismiss_color;
    private String send;
    /**
     * A bare int whose values this class gives no meaning to; an unset state reads 0.
     */
    private int state;
    private String title;
    /**
     * Kept as an int rather than a boolean; nothing here fixes which values mean shown or hidden.
     */
    private int editTextShowOrHide;
    /**
     * Colour ints are stored unconverted; nothing here tells whether they hold a packed colour or
     * a resource id.
     */
    private int send_color;
    private int content_color;
    private String hint;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDismiss() {
        return dismiss;
    }

    public void setDismiss(String dismiss) {
        this.dismiss = dismiss;
    }

    public void setDismiss_color(int dismiss_color) {
        this.dismiss_color = dismiss_color;
    }

    public String getSend() {
        return send;
    }

    public void setSend(String send) {
        this.send = send;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getEditTextShowOrHide() {
        return editTextShowOrHide;
    }

    public void setEditTextShowOrHide(int editTextShowOrHide) {
        this.editTextShowOrHide = editTextShowOrHide;
    }

    public int getSend_color() {
        return send_color;
    }

    public void setSend_color(int send_color) {
        this.send_color = send_color;
    }

    public int getContent_color() {
        return content_color;
    }

    public void setContent_color(int content_color) {
        this.content_color = content_color;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
