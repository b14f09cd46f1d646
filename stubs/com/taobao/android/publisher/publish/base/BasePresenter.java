package com.taobao.android.publisher.publish.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Stand-in for the publisher SDK's presenter base: the screen hands it its model and view
 * (setMV), keeps the background work it starts (addSubscribe), and cancels that work and lets go of
 * them when the screen is destroyed.
 */
public abstract class BasePresenter<M, V> {
    public M mModel;
    public V mView;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public void setMV(M model, V view) {
        mModel = model;
        mView = view;
    }

    protected void addSubscribe(Disposable disposable) {
        subscriptions.add(disposable);
    }

    public void onDestroy() {
        subscriptions.clear();
        mModel = null;
        mView = null;
    }
}
