/** Stand-in for the code-scan engine's result listener (MaScanCallback). */
package com.alipay.mobile.mascanengine;

import com.alipay.mobile.bqcscanservice.BQCScanEngine;

import java.util.List;

public interface MaScanCallback extends BQCScanEngine.EngineCallback {
    void onScanResultType(int type, MultiMaScanResult result);

    void onResultMa(MultiMaScanResult result);

    boolean onMaCodeInterceptor(List<String> codes);
}
