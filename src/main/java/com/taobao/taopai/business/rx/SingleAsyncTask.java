/*
 * Turns a Callable into an RxJava Single that runs on an Android AsyncTask. The callable runs in
 * doInBackground, and its result or failure reaches the emitter in onPostExecute on the main
 * thread. Disposing the Single cancels the task through the Cancellable interface.
 */
package com.taobao.taopai.business.rx;

import android.os.AsyncTask;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Cancellable;

import java.util.concurrent.Callable;

public final class SingleAsyncTask<R> extends AsyncTask<Void, Void, R> implements Cancellable {

    public static <R> Single<R> create(Callable<R> callable) {
        return Single.create(emitter -> {
            SingleAsyncTask<R> task = new SingleAsyncTask<>(callable, emitter);
            // The cancellable is registered before execute, so disposing the Single at any point
            // afterwards reaches the task.
            emitter.setCancellable(task);
            task.execute();
        });
    }

    private final Callable<R> callable;
    private final SingleEmitter<R> emitter;

    private Throwable error;

    public SingleAsyncTask(Callable<R> callable, SingleEmitter<R> emitter) {
        this.callable = callable;
        this.emitter = emitter;
    }

    @Override
    public void cancel() {
        // Passing false leaves a running callable uninterrupted. AsyncTask then skips
        // onPostExecute, so the emitter receives no result.
        cancel(false);
    }

    @Override
    final protected R doInBackground(Void... params) {
        R result = null;
        try {
            result = callable.call();
        } catch (Throwable e) {
            // A failure is kept here instead of being thrown, so it can be reported from
            // onPostExecute on the main thread.
            error = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(R r) {
        // error is checked first, so a failed call emits onError even though doInBackground
        // returned null.
        if (error != null) {
            emitter.onError(error);
        } else {
            emitter.onSuccess(r);
        }
    }
}
