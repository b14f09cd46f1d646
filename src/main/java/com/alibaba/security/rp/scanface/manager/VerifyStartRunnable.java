/*
 * Carries the start arguments onto the thread created by RPVerifyMananger.startVerify and, when
 * run, begins device-info collection with them; the verify token, model path and audit callback
 * pass through unchanged.
 */
package com.alibaba.security.rp.scanface.manager;

import android.content.Context;

import com.alibaba.security.rp.scanface.AuditResultCallback;

final class VerifyStartRunnable implements Runnable {

    final Context context;

    final String verifyToken;

    final String localModelPath;

    final AuditResultCallback callback;

    VerifyStartRunnable(Context context, String verifyToken, String localModelPath, AuditResultCallback callback) {

        this.context = context;
        this.verifyToken = verifyToken;
        this.localModelPath = localModelPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        RPVerifyMananger.collectDeviceInfo(this.context, this.verifyToken, this.localModelPath, this.callback);
    }
}
