/*
 * Subclasses TBWVJAEHandler without adding or overriding any members.
 */
package com.taobao.wopc;

import com.taobao.browser.webview.TBWVJAEHandler;

public class WopcWVJaeHandler extends TBWVJAEHandler {
}
