/*
 * Runs a fixed list of environment and SDK detectors against a context. If any detector reports a
 * code other than SUCCESS, it posts a FloatBallTask on the UI executor, which shows a floating
 * ball that leads to the collected results. TRiverToolsExtension queues this task on the URGENT
 * executor after an app starts, so the detectors run on that executor's threads, not in the start
 * callback. Nothing is shown unless the context is an Activity. The result list built here is
 * handed to FloatBallTask and from there to EnvAnalyzerClickListener.
 */
package com.alibaba.triver.tools.extension;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.triver.tools.detector.ARCameraDetector;
import com.alibaba.triver.tools.detector.AriverEnvDetector;
import com.alibaba.triver.tools.detector.AriverSDKDetector;
import com.alibaba.triver.tools.detector.CanvasDetector;
import com.alibaba.triver.tools.detector.Detector;
import com.alibaba.triver.tools.detector.EbizDetector;
import com.alibaba.triver.tools.detector.ImageDetector;
import com.alibaba.triver.tools.detector.LiveDetector;
import com.alibaba.triver.tools.detector.LocationDetector;
import com.alibaba.triver.tools.detector.LoginEnvDetector;
import com.alibaba.triver.tools.detector.LoginSDKDetector;
import com.alibaba.triver.tools.detector.MTOPEnvDetector;
import com.alibaba.triver.tools.detector.MTOPSDKDetector;
import com.alibaba.triver.tools.detector.MapDetector;
import com.alibaba.triver.tools.detector.NetworkEnvDetector;
import com.alibaba.triver.tools.detector.NetworkSDKDetector;
import com.alibaba.triver.tools.detector.OrangeEnvDetector;
import com.alibaba.triver.tools.detector.OrangeSDKDetector;
import com.alibaba.triver.tools.detector.PhenixEnvDetector;
import com.alibaba.triver.tools.detector.PhenixSDKDetector;
import com.alibaba.triver.tools.detector.SecurityGuardDetector;
import com.alibaba.triver.tools.detector.SecurityGuardEnvDetector;
import com.alibaba.triver.tools.detector.TLogEnvDetector;
import com.alibaba.triver.tools.detector.TLogSDKDetector;
import com.alibaba.triver.tools.detector.TriverDetector;
import com.alibaba.triver.tools.detector.UserTrackDetector;
import com.alibaba.triver.tools.detector.UserTrackEnvDetector;
import com.alibaba.triver.tools.detector.WeexComponentDetector;
import com.alibaba.triver.tools.detector.WeexDetector;
import com.alibaba.triver.tools.detector.WindvaneDetector;
import com.alibaba.triver.tools.detector.WindvaneEnvDetector;
import com.alibaba.triver.tools.detector.ZCacheDetector;
import com.alibaba.triver.tools.detector.ZCacheEnvDetector;

import java.util.ArrayList;
import java.util.List;

class DetectionTask implements Runnable{

    /**
     * Context given at app start. FloatBallTask casts it to Activity to reach its window, and
     * EnvAnalyzerClickListener uses it to start the results activity.
     */
    final Context context;

    DetectionTask(TRiverToolsExtension tRiverToolsExtension, Context context) {
        this.context = context;
    }
    @Override
    public void run() {
        // Detectors run in the order they are added here, and the results list passed on keeps the
        // same order.
        List<Detector> detectors = new ArrayList<>();
        detectors.add(new ARCameraDetector());
        detectors.add(new AriverEnvDetector());
        detectors.add(new AriverSDKDetector());
        detectors.add(new CanvasDetector());
        detectors.add(new EbizDetector());
        detectors.add(new ImageDetector());
        detectors.add(new LiveDetector());
        detectors.add(new LocationDetector());
        detectors.add(new LoginEnvDetector());
        detectors.add(new LoginSDKDetector());
        detectors.add(new MapDetector());
        detectors.add(new MTOPEnvDetector());
        detectors.add(new MTOPSDKDetector());
        detectors.add(new NetworkSDKDetector());
        detectors.add(new NetworkEnvDetector());
        detectors.add(new OrangeSDKDetector());
        detectors.add(new OrangeEnvDetector());
        detectors.add(new PhenixSDKDetector());
        detectors.add(new PhenixEnvDetector());
        detectors.add(new SecurityGuardDetector());
        detectors.add(new SecurityGuardEnvDetector());
        detectors.add(new TLogEnvDetector());
        detectors.add(new TLogSDKDetector());
        detectors.add(new TriverDetector());
        detectors.add(new UserTrackDetector());
        detectors.add(new UserTrackEnvDetector());
        detectors.add(new WeexComponentDetector());
        detectors.add(new WeexDetector());
        detectors.add(new WindvaneDetector());
        detectors.add(new WindvaneEnvDetector());
        detectors.add(new ZCacheDetector());
        detectors.add(new ZCacheEnvDetector());
        // Starts true and is cleared by the first detector whose code is not SUCCESS; nothing sets
        // it back to true.
        boolean success = true;
        ArrayList results = new ArrayList();
        // A failing detector does not stop the loop, so as long as no detector throws, each of the
        // 32 detectors adds exactly one result.
        for (Detector detector : detectors) {
            detector.detect(context);
            results.add(detector.getResult());
            // TextUtils.equals is null-safe, so a null code counts as a failure instead of
            // throwing.
            if (!TextUtils.equals(detector.getResult().code, "SUCCESS")) {
                success = false;
            }
        }
        // When every code is SUCCESS, no floating ball is shown.
        if (success) {
            return;
        }
        // Only an Activity has a window to attach the ball to, so for any other context the
        // failures are collected but not shown. The display step is posted to the UI executor
        // because it touches views.
        if (context instanceof Activity) {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new FloatBallTask(this, results));
        }


    }
}
