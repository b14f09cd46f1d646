/*
 * Each method wraps a caller-supplied generator in Observable.generate. The generator runs on the
 * IO scheduler and results are delivered on the Android main thread. Nothing runs until the
 * Observable is subscribed to. All five methods are built in exactly the same way and differ only
 * by name.
 */
package com.taobao.android.publisher.publish;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TMFlippedPostModel implements ITopicPostContract.Model {
    @Override
    public <T> Observable<T> doSaveDraft(Consumer<Emitter<T>> generator) {
        // Observable.generate calls the generator again for each downstream request, so the
        // generator must call onComplete or onError to end the stream.
        return Observable.generate(generator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public <T1> Observable<T1> checkHasDraft(Consumer<Emitter<T1>> generator) {
        return Observable.generate(generator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public <T1> Observable<T1> restoreDraftAndUpdateUI(Consumer<Emitter<T1>> generator) {
        return Observable.generate(generator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public <T1> Observable<T1> onPublishSuccess(Consumer<Emitter<T1>> generator) {
        return Observable.generate(generator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public <T1> Observable<T1> putMarkInHistory(Consumer<Emitter<T1>> generator) {
        return Observable.generate(generator)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
