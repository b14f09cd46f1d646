/*
 * Carries one typed message between player parts: the type string selects the handling, and each
 * constructor fills one payload field, leaving the others at 0, false or null.
 */
package com.talvario.designerplayer.msg;

public class MsgEntity {
    /*
     *
     * 注意：这里超过2个参数的情况需要使用其他的类型
     */

    public String type;
    /**
     * Read for seek, show_control and update_process, where it holds milliseconds.
     */
    public int intValue;
    public boolean flag;
    public String stringValue;
    public String[] arrayValue;

    public MsgEntity(String type) {
        this.type = type;
    }

    public MsgEntity(String type, int intValue) {
        this.type = type;
        this.intValue = intValue;
    }

    public MsgEntity(String type, boolean flag) {
        this.type = type;
        this.flag = flag;
    }

    public MsgEntity(String type, String stringValue) {
        this.type = type;
        this.stringValue = stringValue;
    }

    public MsgEntity(String type, String[] arrayValue) {
        this.type = type;
        this.arrayValue = arrayValue;
    }
}
