/** Stand-in for the host app framework's GoodCard: a plain stand-in with the members its callers use. */
package com.taobao.tao.msgcenter;

public class GoodCard implements java.io.Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
