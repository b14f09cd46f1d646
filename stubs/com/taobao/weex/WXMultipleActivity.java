/** Stand-in for the Weex renderer's WXMultipleActivity: a plain stand-in with the members its callers use. */
package com.taobao.weex;

public class WXMultipleActivity {
}
