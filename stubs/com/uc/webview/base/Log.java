/** Stand-in for the UC web-view kernel's Log: a plain stand-in with the members its callers use. */
package com.uc.webview.base;

public class Log {
    public static void d(String a0, String a1) { }
}
