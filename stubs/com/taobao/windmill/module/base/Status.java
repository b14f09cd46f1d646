/**
 * Stand-in for the mini-app runtime's Status: how a module call ended, with the text the page is
 * told.
 */
package com.taobao.windmill.module.base;

public enum Status {
    SUCCESS("success"),
    FAILED("failed"),
    NO_PERMISSION("no_permission");

    private final String text;

    Status(String text) {
        this.text = text;
    }

    public String statusText() {
        return text;
    }
}
