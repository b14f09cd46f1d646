/*
 * Runs a runnable on RxJava's shared IO scheduler and does not keep the returned Disposable, so
 * callers cannot cancel it.
 */
package com.talvario.rxpack;

import androidx.annotation.NonNull;

import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    public static void runOnIoThread(@NonNull Runnable runnable) {
        Schedulers.io().scheduleDirect(runnable);
    }

}
