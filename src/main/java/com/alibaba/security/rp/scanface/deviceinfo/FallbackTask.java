/*
 * Waits about five seconds on its own thread, then, if DeviceInfoFetcher has not reported yet,
 * sends the device-info report itself and unbinds the liveness service.
 */
package com.alibaba.security.rp.scanface.deviceinfo;

import android.util.Log;

import com.alibaba.security.rp.scanface.RpCallback;
import com.alibaba.security.rp.utils.LivenessServiceConnector;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 获取设备信息超时的fallback任务。
 */
final class FallbackTask implements Runnable {

    final String inputJson;
    final RpCallback callback;
    final LivenessServiceConnector connector;
    FallbackTask(final String inputJson, final RpCallback callback, final LivenessServiceConnector connector) {
        this.inputJson = inputJson;
        this.callback = callback;
        this.connector = connector;
    }

    @Override
    public void run() {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        try {
            // The latch is never counted down, so this is a plain five-second wait that ends early
            // only on interruption; an interrupt skips the report and the unbind.
            countDownLatch.await(5, TimeUnit.SECONDS);
            if (!DeviceInfoFetcher.infoReturned) {
                DeviceInfoFetcher.reportDeviceInfo(inputJson, callback);
                connector.disConnectService();
            }
        } catch (InterruptedException e) {
            Log.e("RPSDKLOG", e.getMessage(), e);
        }

    }
}
