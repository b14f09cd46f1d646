/**
 * Stand-in for the browser module's TBWVJAEHandler: the handler of a page's open-platform (JAE)
 * calls; the web container here is a stand-in that makes none.
 */
package com.taobao.browser.webview;

public class TBWVJAEHandler {
}
