package com.taobao.pikachu.plugin.module;

import com.taobao.weex.common.WXModule;

/**
 * 通用试图模块.
 */
public class ActionServiceDialogModule extends WXModule {

}
