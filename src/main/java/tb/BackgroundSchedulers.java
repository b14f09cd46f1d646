package tb;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread that runs the app's queued background steps in order.
 */
public class BackgroundSchedulers {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "background-scheduler");
        thread.setDaemon(true);
        return thread;
    });
    private static final Scheduler SCHEDULER = Schedulers.from(EXECUTOR);

    public static Scheduler get() {
        return SCHEDULER;
    }
}
