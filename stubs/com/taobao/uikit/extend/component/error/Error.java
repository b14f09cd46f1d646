/** Stand-in for the uikit widget library's Error: a plain stand-in with the members its callers use. */
package com.taobao.uikit.extend.component.error;

public class Error {
    public String extras;

    public String url;

    public static class Factory {

    }
}
