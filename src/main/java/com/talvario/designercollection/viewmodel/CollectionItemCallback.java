/*
 * Bridges an IRequestCallback to an RxJava SingleEmitter, passing on the parsed
 * CollectionItemEntry or the request error so that fetchCollection's Single succeeds or fails.
 */
package com.talvario.designercollection.viewmodel;

import com.talvario.designercollection.entry.CollectionItemEntry;
import com.talvario.network.interf.IRequestCallback;

import io.reactivex.SingleEmitter;

class CollectionItemCallback extends IRequestCallback<CollectionItemEntry> {

    final SingleEmitter emitter;

    /**
     * A null emitter makes both callbacks return without effect.
     */
    CollectionItemCallback(CollectionItemViewModel viewModel, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(CollectionItemEntry item) {
        if (emitter != null) {
            emitter.onSuccess(item);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (emitter != null) {
            emitter.onError(throwable);
        }
    }
}
