/** Stand-in for the share SDK's TaoPasswordShareType: where a share password is sent, with its wire value. */
package com.taobao.share.taopassword.genpassword.model;

public enum TaoPasswordShareType {
    ShareTypeWeixin("weixin"), ShareTypeQQ("qq"), ShareTypeOther("other");

    private final String value;

    TaoPasswordShareType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
