/*
 * Bridges a SjjDxcMtopUtil callback into an RxJava Single for
 * CategoryCustomViewModel.loadCustomData. A successful JSONObject becomes onSuccess, and an error
 * message becomes an IllegalStateException.
 */
package com.talvario.designeritemize.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;

import io.reactivex.SingleEmitter;

class CategoryCustomListener implements SjjDxcMtopUtil.SjjDxcListener {
    final SingleEmitter emitter;

    CategoryCustomListener(CategoryCustomViewModel viewModel, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess2(JSONObject result) {
        // Signals only while the subscriber has not disposed, so late callbacks are dropped.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(result);
        }
    }

    @Override
    public void onError(String msg) {
        if (!emitter.isDisposed()) {
            emitter.onError(new IllegalStateException(msg));
        }
    }
}
