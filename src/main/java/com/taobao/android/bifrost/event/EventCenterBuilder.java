package com.taobao.android.bifrost.event;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Settings an event center is made with: the executor that runs background and async deliveries.
 */
public class EventCenterBuilder {
    private final static ExecutorService DEFAULT_EXECUTOR_SERVICE = Executors.newCachedThreadPool();

    ExecutorService executorService = DEFAULT_EXECUTOR_SERVICE;

    public EventCenterBuilder executorService(ExecutorService executorService) {
        this.executorService = executorService;
        return this;
    }

    public EventCenter build() {
        return new EventCenter(this);
    }
}
