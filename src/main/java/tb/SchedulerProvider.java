package tb;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the app's streams run their work on.
 */
public class SchedulerProvider {

    /** Blocking work (files, network): RxJava's io pool. */
    public static Scheduler io() {
        return Schedulers.io();
    }
}
