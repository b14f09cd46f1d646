/*
 * A Weex module subclass with no members of its own.
 */
package com.taobao.avplayer.component.weex;

import com.taobao.weex.common.WXModule;

public class WXSplayerModule extends WXModule {
}
