/*
 * Reports one batch of update results to one subscriber: it commits a slide_notify monitor event
 * per result, logs the result keys, then hands the whole map to the subscriber.
 */
package com.taobao.slide.task;

import com.taobao.slide.api.SlideLoad;
import com.taobao.slide.api.SlideSubscriber;
import com.taobao.slide.model.ResultDO;
import com.taobao.slide.stat.Monitor;
import com.taobao.slide.util.SLog;

import java.util.Map;

/**
 * 更新通知分发任务
 */
public class DispatchTask implements Runnable {

    private SlideSubscriber subscriber;
    private Map<String, ResultDO> results;

    public DispatchTask(SlideSubscriber subscriber, Map<String, ResultDO> results) {
        this.subscriber = subscriber;
        this.results = results;
    }

    @Override
    public void run() {
        try {
            for(Map.Entry<String, ResultDO> entry : results.entrySet()) {
                // The event detail is name:version, so a result named foo at version 3 gives
                // foo:3.
                Monitor.commitEvent("slide_notify", String.format("%s:%s",entry.getValue().name, entry.getValue().version));
                if(SlideLoad.debugMode)
                    SLog.logDebug("Dispatch", "dispatch ", entry.getValue().toString());
            }
            SLog.logInfo("Dispatch", "onNotify", results.keySet().toString());

            //通知应用
            subscriber.onNotify(results);
        } catch (Throwable t) {
            // Any throwable, from monitoring or from the subscriber, is only logged and never
            // reaches the running thread. A failure inside the loop means onNotify is never
            // called.
            SLog.logErrorWithThrowable("Dispatch", "run", t);
        }

    }
}
