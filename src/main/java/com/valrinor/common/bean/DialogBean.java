package com.valrinor.common.bean;

/**
 * What a SystemDialog shows: optional title, message, confirm and cancel texts, and whether a
 * tap outside or back closes it (yes unless set otherwise).
 */
public class DialogBean {
    private String title;
    private String mess;
    private String positive;
    private String negative;
    private boolean cancelable = true;

    public DialogBean() {
    }

    public DialogBean(String mess, String positive, String negative) {
        this.mess = mess;
        this.positive = positive;
        this.negative = negative;
    }

    public String getTitle() {
        return title;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public String getPositive() {
        return positive;
    }

    public void setPositive(String positive) {
        this.positive = positive;
    }

    public String getNegative() {
        return negative;
    }

    public void setNegative(String negative) {
        this.negative = negative;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
