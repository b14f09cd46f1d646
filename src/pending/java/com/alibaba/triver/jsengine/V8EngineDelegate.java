/*
 * Supplies the JS engine with its Android context, config values, process locks and the WebView
 * core library path. Config lookups always return the given default, and the log and unzip calls
 * do nothing.
 */
package com.alibaba.triver.jsengine;

import android.content.Context;
import android.taobao.windvane.extra.core.WVCore;

import com.alibaba.ariver.kernel.common.io.ProcessLock;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.mobile.jsengine.Delegate;
import com.alipay.mobile.jsengine.LogData;

public class V8EngineDelegate extends Delegate {

    private Context context;
    private final String soName;

    public V8EngineDelegate(Context context) {
        this.context = context;
        // The library name depends only on os.arch: aarch64 in any case picks the 64-bit name, and
        // every other value, including a missing property, picks the 32-bit one.
        if ("aarch64".equalsIgnoreCase(System.getProperty("os.arch"))) {
            soName = "libwebviewuc_64.so";
        } else {
            soName = "libwebviewuc.so";
        }
        RVLogger.d("AriverEngine:V8EngineDelegate", "got soname: " + soName);
    }

    @Override
    public String getConfig(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getWebViewCoreSoPath() {
        return WVCore.d().h();
    }

    @Override
    public void log(LogData logData) {
    }

    @Override
    public void releaseProcessLock(Object obj) {
        // Only ProcessLock objects are unlocked; anything else, including null, is ignored.
        if (obj instanceof ProcessLock) {
            ((ProcessLock) obj).unlock();
        }
    }

    @Override
    public Object takeProcessLock(String lockName) {
        return new ProcessLock(lockName).tryLock();
    }

    @Override
    public void unzipWebViewCoreSo() {
    }
}
