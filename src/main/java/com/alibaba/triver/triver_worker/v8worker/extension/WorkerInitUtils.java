/*
 * Broadcasts worker prepare and init events to every listener in a shared static set. Both notify
 * methods lock on the class, so a prepare pass and an init pass never run at the same time.
 */
package com.alibaba.triver.triver_worker.v8worker.extension;

import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.kernel.api.node.Node;

import java.util.HashSet;
import java.util.Set;

public class WorkerInitUtils {
    /**
     * Because this is a HashSet, a listener instance is stored only once and the order in which
     * listeners are called is not defined.
     */
    private static Set<WorkerInitListener> listeners = new HashSet<>();

    public static synchronized void notifyWorkerInit(Worker worker, Node node) {
        for (WorkerInitListener listener : listeners) {
            // Each listener call has its own try/catch, so a listener that throws does not stop
            // the remaining listeners from running.
            try {
                if (listener != null) {
                    listener.onWorkerInit(worker, node);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }


    public static synchronized void notifyWorkerPrepare(Worker worker) {
        for (WorkerInitListener listener : listeners) {
            try {
                if (listener != null) {
                    listener.onWorkerPrepare(worker);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public interface WorkerInitListener {
        void onWorkerPrepare(Worker worker);
        void onWorkerInit(Worker worker, Node node);
    }
}
