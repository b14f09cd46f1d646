/** Stand-in for the share SDK's WWMessageType: the kind of chat message a share becomes (plain, or an item detail card). */
package com.ut.share.business;

public enum WWMessageType {
    WWMessageTypeDefault("default"),
    WWMessageTypeDetail("detail");

    private final String value;

    WWMessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
