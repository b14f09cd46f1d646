/** Stand-in for the taopai SDK's Weex module ("taopaiModule"): the module class the start registers with Weex (no Weex page calls it here). */
package com.taobao.taopai.business.weex;

import com.taobao.weex.common.WXModule;

public class TaopaiWeexModule extends WXModule {
}
