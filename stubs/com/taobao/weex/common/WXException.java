/** Stand-in for the Weex renderer's WXException: what registering a module or component throws on a bad class. */
package com.taobao.weex.common;

public class WXException extends Exception {
    public WXException(String message) {
        super(message);
    }
}
