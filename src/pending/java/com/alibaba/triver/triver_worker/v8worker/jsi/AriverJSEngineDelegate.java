/*
 * Supplies a JS engine delegate that picks the native library names for the CPU architecture,
 * reads config through RVConfigService, hands out process locks and gives the application Context
 * from RVEnvironmentService.
 */
package com.alibaba.triver.triver_worker.v8worker.jsi;

import android.content.Context;
import android.taobao.windvane.extra.core.WVCore;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.io.ProcessLock;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.jsengine.Delegate;
import com.alipay.mobile.jsengine.LogData;

public class AriverJSEngineDelegate extends Delegate {
    private final String webViewCoreSoName;
    private final String jsiSoName;

    public AriverJSEngineDelegate() {
        // The os.arch property picks the names. An "aarch64" value in any letter case selects the
        // _64 libraries; any other value, such as "armv7l", selects the plain names.
        String arch = System.getProperty("os.arch");
        if ("aarch64".equalsIgnoreCase(arch)) {
            webViewCoreSoName = "libwebviewuc_64.so";
            jsiSoName = "libjsi_64.so";
        } else {
            webViewCoreSoName = "libwebviewuc.so";
            jsiSoName = "libjsi.so";
        }

        RVLogger.d("AriverEngine:AriverJSEngineDelegate", "got webview name: " + webViewCoreSoName + " jsi name: " + jsiSoName);
    }

    @Override
    public String getWebViewCoreSoPath() {
        return WVCore.d().h();
    }

    @Override
    public String getConfig(String s, String s1) {
        // Both arguments go unchanged to the RVConfigService found through RVProxy, and its answer
        // is returned as is.
        return RVProxy.get(RVConfigService.class).getConfig(s, s1);
    }

    @Override
    public void unzipWebViewCoreSo() {

    }

    @Override
    public Object takeProcessLock(String s) {
        // Whatever tryLock returns becomes the handle that callers later pass to
        // releaseProcessLock.
        return new ProcessLock(s).tryLock();
    }

    @Override
    public void releaseProcessLock(Object o) {
        // Only a ProcessLock handle gets unlocked; null or any other object is ignored.
        if (o instanceof ProcessLock) {
            ((ProcessLock)o).unlock();
        }
    }

    @Override
    public void log(LogData logData) {
    }



    @Override
    public Context getContext() {
        return RVProxy.get(RVEnvironmentService.class).getApplicationContext();
    }
}
