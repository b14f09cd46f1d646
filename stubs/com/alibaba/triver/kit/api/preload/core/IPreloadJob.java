package com.alibaba.triver.kit.api.preload.core;

import java.util.Map;

/**
 * Stand-in for the mini-app container's preload job: run by the preload scheduler at a point,
 * with the point's parameters, it gives the resource it made ready (or null); and its name.
 */
public interface IPreloadJob<T> {

    T preLoad(Map<String, Object> params, PreloadScheduler.PointType pointType);

    String getJobName();
}
