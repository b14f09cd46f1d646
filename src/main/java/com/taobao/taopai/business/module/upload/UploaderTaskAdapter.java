/*
 * Bridges the uploader's ITaskListener callbacks to RxJava: success and failure go to a
 * SingleEmitter, while progress and pause/resume markers go to an optional Observer<Integer>.
 * Registering itself as the emitter's Cancellable means that disposing the Single's subscriber
 * triggers cancelAsync on the uploader for this task. The same object also serves as the
 * Disposable given to the progress observer. Disposing it there only flips a flag and does not
 * cancel the upload.
 */
package com.taobao.taopai.business.module.upload;

import android.support.annotation.Nullable;

import com.brinoro.export.ITaskListener;
import com.brinoro.export.ITaskResult;
import com.brinoro.export.IUploaderManager;
import com.brinoro.export.IUploaderTask;
import com.brinoro.export.TaskError;
import com.taobao.android.publisher.service.upload.UploaderTaskException;

import io.reactivex.Observer;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

import java.util.concurrent.CancellationException;

public class UploaderTaskAdapter implements ITaskListener, Disposable, Cancellable {

    private final IUploaderManager uploaderManager;
    private final UploaderTask task;
    private final SingleEmitter<ITaskResult> resultEmitter;
    private final Observer<Integer> progressObserver;
    protected boolean disposed;

    public UploaderTaskAdapter(IUploaderManager um, UploaderTask task, SingleEmitter<ITaskResult> resultEmiiter,
                               @Nullable Observer<Integer> progressObserver) {
        this.uploaderManager = um;
        this.resultEmitter = resultEmiiter;
        this.progressObserver = progressObserver;
        this.task = task;
        if (progressObserver != null) {
            // Runs in the constructor, before any onNext, because RxJava observers expect
            // onSubscribe first.
            progressObserver.onSubscribe(this);
        }
        resultEmiiter.setCancellable(this);
    }

    @Override
    public void onWait(IUploaderTask task) {
    }

    @Override
    public void onStart(IUploaderTask task) {
        if (progressObserver != null) {
            progressObserver.onNext(0);
        }
    }

    @Override
    public void onResume(IUploaderTask task) {
        if (progressObserver != null) {
            progressObserver.onNext(UploaderTask.UPLOADER_RESUME);
        }
    }

    @Override
    public void onPause(IUploaderTask task) {
        if (progressObserver != null) {
            progressObserver.onNext(UploaderTask.UPLOADER_PAUSE);
        }
    }

    @Override
    public void onSuccess(IUploaderTask task, ITaskResult result) {
        if (progressObserver != null) {
            // Progress completes before the result is emitted, so the progress stream has finished
            // by the time the Single delivers.
            progressObserver.onComplete();
        }

        // Skips emission when the Single's subscriber has already disposed, for example after
        // cancellation.
        if (!resultEmitter.isDisposed()) {
            resultEmitter.onSuccess(result);
        }
    }

    @Override
    public void onFailure(IUploaderTask task, TaskError code) {
        if (!resultEmitter.isDisposed()) {
            // Wrapping the TaskError in UploaderTaskException lets videoObservable read its code
            // for the callback.
            resultEmitter.onError(new UploaderTaskException(code));
        }
    }

    @Override
    public void onCancel(IUploaderTask task) {
        if (!resultEmitter.isDisposed()) {
            // CancellationException is the type that videoObservable maps to the "canceled"
            // message.
            resultEmitter.onError(new CancellationException());
        }
    }

    @Override
    public void onProgress(IUploaderTask task, int progress) {
        if (progressObserver != null) {
            progressObserver.onNext(progress);
        }

    }
    @Override
    public void cancel() {
        uploaderManager.cancelAsync(task);
    }

    @Override
    public void dispose() {
        this.disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

}
