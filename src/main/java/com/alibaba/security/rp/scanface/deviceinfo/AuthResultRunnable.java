/*
 * Wraps a call to LivenessFlow.uploadImages as a Runnable, so the image upload for one liveness
 * result runs on whichever thread executes it; the auth context, file paths and result are passed
 * through unchanged.
 */
package com.alibaba.security.rp.scanface.deviceinfo;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;

class AuthResultRunnable implements Runnable {

    final LivenessFlow flow;

    final AuthContext authContext;

    final String[] filePaths;

    final LivenessResult result;

    AuthResultRunnable(LivenessFlow livenessFlow, AuthContext context, String[] paths, LivenessResult livenessResult) {

        this.flow = livenessFlow;
        this.authContext = context;
        this.filePaths = paths;
        this.result = livenessResult;
    }

    public void run() {
        flow.uploadImages(authContext, filePaths, result);
    }
}
