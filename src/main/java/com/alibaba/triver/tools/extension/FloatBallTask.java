/*
 * Shows a floating ball over the Activity's window and starts its frame animation. It also wires
 * an EnvAnalyzerClickListener that opens the environment analyzer with the detection results.
 * DetectionTask posts this task on the UI executor only after at least one detector has not
 * returned SUCCESS.
 */
package com.alibaba.triver.tools.extension;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.tools.FloatViewUtil;
import com.alibaba.triver.tools.R;

import java.util.ArrayList;

class FloatBallTask implements Runnable{

    /**
     * Gives access to the context, which run casts to Activity to reach the decor view.
     */
    final DetectionTask detectionTask;
    /**
     * Raw list of detector results, passed unchanged to the analyzer activity on click.
     */
    final ArrayList results;

    FloatBallTask(DetectionTask detectionTask, ArrayList results) {
        this.detectionTask = detectionTask;
        this.results = results;
    }

    @Override
    public void run() {
        try {
            // The ball is inflated with the application context but attached to the Activity's
            // decor view.
            FloatViewUtil.showFloatView(
                    RVProxy.get(RVEnvironmentService.class).getApplicationContext(),
                    R.layout.triver_env_floatball,
                    (ViewGroup) ((Activity) detectionTask.context).getWindow().getDecorView(),
                    new EnvAnalyzerClickListener(this)
            );
            // The lookup depends on the call above having attached the ball. If it is not found,
            // findViewById returns null and the exception that follows is caught below.
            ImageView floatball = ((ViewGroup) ((Activity) detectionTask.context).getWindow().getDecorView())
                    .findViewById(R.id.env_floatball);
            floatball.setBackgroundResource(R.drawable.triver_float_ball_anim);
            AnimationDrawable animation = (AnimationDrawable)floatball.getBackground();
            // The animation is started on the main thread 1000 ms later rather than right away.
            ExecutorUtils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    animation.start();
                }
            }, 1000);
        } catch (Throwable e) {
            // Any Throwable, including a failed cast, is caught here and logged as a warning, so
            // run does not propagate it.
            RVLogger.w("TRiverToolsExtension", Log.getStackTraceString(e));
        }
    }
}
