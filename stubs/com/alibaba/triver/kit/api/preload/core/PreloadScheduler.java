package com.alibaba.triver.kit.api.preload.core;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the mini-app container's preload scheduler: jobs are registered (by class) for a
 * point; at that point each registered job is made and run in the caller's thread, and what it
 * gives is kept as ready for the app start token it was run for (-1 when run for no app, such a
 * result serves any app); a ready result is handed back by its class (exactly) for a token. Also
 * the user agent of the preloaded page renderer, once one was made.
 */
public class PreloadScheduler {

    public enum PointType {
        WIDGET_START
    }

    public static volatile String userAgent;

    private static final PreloadScheduler INSTANCE = new PreloadScheduler();

    private final Map<PointType, List<Class<? extends IPreloadJob>>> jobs = new ConcurrentHashMap<>();
    private final Map<Long, List<Object>> readyResults = new ConcurrentHashMap<>();

    public static PreloadScheduler getInstance() {
        return INSTANCE;
    }

    public void registerJob(PointType pointType, Class<? extends IPreloadJob> jobClass) {
        List<Class<? extends IPreloadJob>> pointJobs = jobs.get(pointType);
        if (pointJobs == null) {
            pointJobs = new CopyOnWriteArrayList<>();
            jobs.put(pointType, pointJobs);
        }
        if (!pointJobs.contains(jobClass)) {
            pointJobs.add(jobClass);
        }
    }

    @SuppressWarnings("unchecked")
    public void preLoad(PointType pointType, long startToken, Map<String, Object> params) {
        List<Class<? extends IPreloadJob>> pointJobs = jobs.get(pointType);
        if (pointJobs == null) {
            return;
        }
        for (Class<? extends IPreloadJob> jobClass : pointJobs) {
            try {
                Object result = jobClass.getDeclaredConstructor().newInstance().preLoad(params, pointType);
                if (result != null) {
                    List<Object> results = readyResults.get(startToken);
                    if (results == null) {
                        results = new CopyOnWriteArrayList<>();
                        readyResults.put(startToken, results);
                    }
                    results.add(result);
                }
            } catch (Exception e) {
                RVLogger.e("PreloadScheduler", "preload job " + jobClass.getName() + " failed", e);
            }
        }
    }

    public <T> T getReadyResult(long startToken, Class<T> resultClass) {
        T result = find(readyResults.get(startToken), resultClass);
        return result != null || startToken == -1L ? result : find(readyResults.get(-1L), resultClass);
    }

    private static <T> T find(List<Object> results, Class<T> resultClass) {
        if (results != null) {
            for (Object result : new ArrayList<>(results)) {
                if (result.getClass() == resultClass) {
                    return resultClass.cast(result);
                }
            }
        }
        return null;
    }

    /** A preloaded resource of the class for a start token (the ready result of that class). */
    public <T> T getResource(long startToken, Class<T> resourceClass) {
        return getReadyResult(startToken, resourceClass);
    }
}
