/** Stand-in for the Weex renderer's BasicComponentData: a plain stand-in with the members its callers use. */
package com.taobao.weex.ui.action;

public class BasicComponentData {
}
