/*
 * Declares an empty Weex module type with no members of its own.
 */
package com.alibaba.triver.kit.pub.bridge;

import com.taobao.weex.common.WXModule;

public class WMLActivateTask extends WXModule {
}
