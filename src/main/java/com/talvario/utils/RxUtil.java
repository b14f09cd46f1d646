package com.talvario.utils;

import io.reactivex.disposables.Disposable;

/**
 * Rx helpers shared by the presenters.
 */
public class RxUtil {

    /**
     * Disposes a subscription that is still running; null or already disposed ones are left alone.
     */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
