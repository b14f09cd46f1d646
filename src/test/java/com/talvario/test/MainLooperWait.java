package com.talvario.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until work of other threads has shown its result, for tests of such work. */
public final class MainLooperWait {

    private MainLooperWait() {
    }

    /**
     * Idles the main looper, in short steps, until done answers true or timeoutMs has passed, then
     * once more. The caller's assertions tell whether it came.
     */
    public static void idleUntil(long timeoutMs, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
