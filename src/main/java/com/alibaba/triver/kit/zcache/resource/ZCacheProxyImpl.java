/*
 * Bridges IZCacheProxy calls to ZCacheManager and logs each call. getMiniAppFilePath simply
 * delegates to the remote variant. updatePackRemote turns the asynchronous update callback into a
 * blocking call by waiting on a latch for at most the configured timeout. The returned bundle
 * carries the "packName" and "error" entries written by that callback.
 */
package com.alibaba.triver.kit.zcache.resource;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.IZCacheProxy;
import com.taobao.zcache.ZCacheManager;
import com.taobao.zcachecorewrapper.IZCacheCore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ZCacheProxyImpl implements IZCacheProxy.ZCachePointRemote, IZCacheProxy.ZCachePoint {

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public String getMiniAppFilePath(String packName, String packInfo) {
        return getMiniAppFilePathRemote(packName, packInfo);
    }

    @Override
    public String getMiniAppFilePathRemote(final String packName, final String packInfo) {
        RVLogger.d(RVLogger.makeLogTag("TriverRes") + ".zcache", "getMiniAppFilePathRemote , packName = " + packName + ", packeInfo = " + packInfo);
        return ZCacheManager.g().c(packName, packInfo);
    }

    @Override
    public void removeAZCacheRemote(final String packName) {
        RVLogger.d(RVLogger.makeLogTag("TriverRes") + ".zcache", "removeAZCacheRemote , packName = " + packName);
        ZCacheManager.g().i(packName);
    }

    /**
     * 子进程向主进程同步配置
     */
    @Override
    public void syncSubProcessConfig() {
        ZCacheManager.g().l();
    }

    @Override
    public Bundle updatePackRemote(final String packName, final String packInfo, int priority) {
        Bundle result = null;
        // One count is enough: the first finish callback releases the waiting thread.
        final CountDownLatch latch = new CountDownLatch(1);
        final Bundle data = new Bundle();
        ZCacheManager.g().m(packName, packInfo, 6,
                new IZCacheCore.UpdateCallback() {
                    // Guards against repeated finish calls, so data is filled and the latch
                    // counted down only once.
                    volatile boolean finished = false;

                    @Override
                    public void finish(String packName, com.taobao.zcachecorewrapper.model.Error err) {
                        if (finished) {
                            return;
                        }
                        finished = true;
                        data.putString("packName", packName);
                        data.putSerializable("error", err);
                        latch.countDown();
                    }
                });

        try {
            // The boolean from await is not checked. On timeout the bundle is returned without an
            // "error" entry, which callers reading "error" treat as failure; the callback may
            // still fill it later.
            latch.await(TROrangeController.getZCacheUpdateTimeout(), TimeUnit.MILLISECONDS);
            RVLogger.d(RVLogger.makeLogTag("TriverRes") + ".zcache", "updatePackRemote success, packName = " + packName);
            result = data;
        } catch (InterruptedException e) {
            RVLogger.w(Log.getStackTraceString(e));
            RVLogger.e(RVLogger.makeLogTag("TriverRes") + ".zcache", "updatePackRemote fail, packName = " + packName);
            result = null;
        }
        return result;
    }
}
