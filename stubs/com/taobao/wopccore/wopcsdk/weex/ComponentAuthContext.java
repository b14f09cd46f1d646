/**
 * Stand-in for the open-platform (wopc) SDK's ComponentAuthContext: the Weex component whose
 * licence is checked.
 */
package com.taobao.wopccore.wopcsdk.weex;

public class ComponentAuthContext {
    public String component;
}
