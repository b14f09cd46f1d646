/*
 * Bridges the callback-style SjjDxcMtopUtil request into an RxJava Single for
 * ShopStoreListViewModel. A success passes the JSON on, and an error message becomes an
 * IllegalStateException. Nothing is emitted once the subscriber has disposed.
 */
package com.talvario.designershop.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;

import io.reactivex.SingleEmitter;

/**
 * ClassName：StoreListResultListener
 */
class StoreListResultListener implements SjjDxcMtopUtil.SjjDxcListener {
    final SingleEmitter emitter;

    StoreListResultListener(ShopStoreListViewModel viewModel, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess2(JSONObject jsonObject) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(jsonObject);
        }
    }

    @Override
    public void onError(String message) {
        if (!emitter.isDisposed()) {
            emitter.onError(new IllegalStateException(message));
        }
    }
}
