/** Stand-in for the A/B test SDK's ABContext: the SDK's process-wide state (app context, debug switch, fetch method, user) and its services. UTABTest.initialize fills it. */
package com.alibaba.ut.abtest.internal;

import android.content.Context;

import com.alibaba.ut.abtest.UTABMethod;
import com.alibaba.ut.abtest.bucketing.feature.FeatureService;
import com.alibaba.ut.abtest.event.EventService;

public class ABContext {
    private static final ABContext INSTANCE = new ABContext();

    private volatile Context context;
    private volatile boolean debugMode;
    private volatile UTABMethod currentApiMethod = UTABMethod.Pull;
    private volatile String userId;
    private final EventService eventService = new EventService();
    private volatile FeatureService featureService = FeatureService.NONE;

    public static ABContext getInstance() {
        return INSTANCE;
    }

    public Context getContext() { return context; }

    public void setContext(Context context) { this.context = context; }

    public boolean isDebugMode() { return debugMode; }

    public void setDebugMode(boolean debugMode) { this.debugMode = debugMode; }

    public UTABMethod getCurrentApiMethod() { return currentApiMethod; }

    public void setCurrentApiMethod(UTABMethod method) { this.currentApiMethod = method; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public EventService getEventService() { return eventService; }

    public FeatureService getFeatureService() { return featureService; }

    public void setFeatureService(FeatureService service) {
        this.featureService = service == null ? FeatureService.NONE : service;
    }
}
