/** Stand-in for the Weex container's WorkFlow: a chain of actions, each given the previous one's result, run in order on one serial background thread after an optional delay. */
package com.alibaba.aliweex.plugin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class WorkFlow {
    private static final ScheduledExecutorService SERIAL = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "WorkFlow-Serial");
        t.setDaemon(true);
        return t;
    });

    /** One step: takes the previous step's result (null for the first) and gives its own. */
    public interface Action<I, O> {
        O call(I input);
    }

    public static class Work {
        private final List<Action<Object, Object>> actions = new ArrayList<>();
        private long delayMillis;

        public static Work make() {
            return new Work();
        }

        /** The chain runs on the serial thread, after the delay. */
        public Work runOnSerialTask(long delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }

        @SuppressWarnings("unchecked")
        public Work next(Action<?, ?> action) {
            actions.add((Action<Object, Object>) action);
            return this;
        }

        public void flow() {
            final List<Action<Object, Object>> steps = new ArrayList<>(actions);
            SERIAL.schedule(new Runnable() {
                @Override
                public void run() {
                    Object value = null;
                    for (Action<Object, Object> step : steps) {
                        value = step.call(value);
                    }
                }
            }, delayMillis, TimeUnit.MILLISECONDS);
        }
    }
}
