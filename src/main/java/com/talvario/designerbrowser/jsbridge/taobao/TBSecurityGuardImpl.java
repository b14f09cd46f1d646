package com.talvario.designerbrowser.jsbridge.taobao;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

/**
 * 实现TB的WindVane中的SecurityGuard插件. This build carries no security-guard service, so every
 * request (sign, device token...) is refused with the no-handler result.
 */
public class TBSecurityGuardImpl extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callback) {
        callback.error(new WVResult(WVResult.RET_NO_HANDLER));
        return true;
    }
}
