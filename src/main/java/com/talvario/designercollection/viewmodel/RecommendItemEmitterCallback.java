/*
 * Bridges an IRequestCallback for RecommendItemEntry to an RxJava SingleEmitter, forwarding
 * failures unchanged and emitting the entry's data field, not the entry itself, on success.
 */
package com.talvario.designercollection.viewmodel;

import com.talvario.designercollection.entry.RecommendItemEntry;
import com.talvario.network.interf.IRequestCallback;

import io.reactivex.SingleEmitter;

class RecommendItemEmitterCallback extends IRequestCallback<RecommendItemEntry> {
    final SingleEmitter emitter;

    RecommendItemEmitterCallback(RecommendItemViewModel viewModel, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(Throwable throwable) {
        // This only guards against a null emitter, with no disposal check; a disposed emitter is
        // still called.
        if (emitter != null) {
            emitter.onError(throwable);
        }
    }

    @Override
    public void onSuccess(RecommendItemEntry recommendItemEntry) {
        if (emitter != null) {
            emitter.onSuccess(recommendItemEntry.data);
        }
    }
}
