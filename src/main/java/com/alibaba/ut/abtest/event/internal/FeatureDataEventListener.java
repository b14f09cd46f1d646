/*
 * Receives pushed feature data as a string and saves it through the feature service as crowd
 * features, but only when the SDK is in push mode and the payload is non-empty. Each rejected
 * event is logged and reported, while save failures are only logged.
 */
package com.alibaba.ut.abtest.event.internal;

import android.text.TextUtils;

import com.alibaba.ut.abtest.UTABMethod;
import com.alibaba.ut.abtest.bucketing.feature.FeatureType;
import com.alibaba.ut.abtest.event.Event;
import com.alibaba.ut.abtest.event.EventListener;
import com.alibaba.ut.abtest.internal.ABContext;
import com.alibaba.ut.abtest.internal.util.LogUtils;

public class FeatureDataEventListener implements EventListener<String> {

    @Override
    public void onEvent(Event<String> event) throws Exception {
        // Data arriving under any other API method is dropped, so features are stored only in push
        // mode.
        if (ABContext.getInstance().getCurrentApiMethod() != UTABMethod.Push) {
            LogUtils.logWAndReport(
                    "FeatureDataEventHandler",
                    "接收到特征数据，由于不是推模式，停止处理。currentApiMethod="
                            + ABContext.getInstance().getCurrentApiMethod());
            return;
        }

        if (TextUtils.isEmpty(event.getEventValue())) {
            LogUtils.logWAndReport("FeatureDataEventHandler", "接收到特征数据，内容为空！");
            return;
        }

        if (ABContext.getInstance().isDebugMode()) {
            LogUtils.logDAndReport("FeatureDataEventHandler", "接收到特征数据" + '\n' + event.getEventValue());
        }

        // Any Throwable from saving is caught here, so the failure never propagates out of
        // onEvent.
        try {
            ABContext.getInstance().getFeatureService().saveFeatures(FeatureType.Crowd, event.getEventValue());
        } catch (Throwable e) {
            LogUtils.logE("FeatureDataEventHandler", e.getMessage(), e);
        }
    }
}
