/** Stand-in for the face-liveness SDK's FaceContextHolder: the state one liveness session shares between its screen and its processor (screen size, result and extras, retries, monitor). */
package com.alibaba.security.biometrics.face.auth;

import android.os.Bundle;

import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;

import java.util.ArrayList;
import java.util.List;

public class FaceContextHolder {
    private static final FaceContextHolder INSTANCE = new FaceContextHolder();

    /** The session's monitor: the codes of the steps it went through. */
    public static class Monitor {
        private final List<Integer> records = new ArrayList<>();

        public synchronized void record(int code) {
            records.add(code);
        }

        public synchronized List<Integer> getRecords() {
            return new ArrayList<>(records);
        }
    }

    private int screenWidth;
    private int screenHeight;
    private Bundle resultExtras;
    private int retryTimes;
    private LivenessResult livenessResult;
    private ActionResult actionResult;
    private final Monitor monitor = new Monitor();

    public static FaceContextHolder getInstance() {
        return INSTANCE;
    }

    public int getScreenWidth() { return screenWidth; }

    public void setScreenWidth(int screenWidth) { this.screenWidth = screenWidth; }

    public int getScreenHeight() { return screenHeight; }

    public void setScreenHeight(int screenHeight) { this.screenHeight = screenHeight; }

    public Bundle getResultExtras() { return resultExtras; }

    public void setResultExtras(Bundle resultExtras) { this.resultExtras = resultExtras; }

    public int getRetryTimes() { return retryTimes; }

    public void setRetryTimes(int retryTimes) { this.retryTimes = retryTimes; }

    public LivenessResult getLivenessResult() { return livenessResult; }

    public void setLivenessResult(LivenessResult livenessResult) { this.livenessResult = livenessResult; }

    public ActionResult getActionResult() { return actionResult; }

    public void setActionResult(ActionResult actionResult) { this.actionResult = actionResult; }

    public Monitor getMonitor() { return monitor; }
}
