/*
 * Bridges SjjDxcMtopUtil's listener to an RxJava SingleEmitter, turning the error string into an
 * IllegalStateException and passing the JSON result on as the success value.
 */
package com.talvario.designercollection.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;

import io.reactivex.SingleEmitter;

class DxcMtopEmitterListener implements SjjDxcMtopUtil.SjjDxcListener {
    final SingleEmitter emitter;

    DxcMtopEmitterListener(NewCollectionViewModel viewModel, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(String s) {
        // Both callbacks skip emitting once the subscriber has disposed the Single.
        if (!emitter.isDisposed()) {
            emitter.onError(new IllegalStateException(s));
        }
    }

    @Override
    public void onSuccess2(JSONObject jsonObject) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(jsonObject);
        }
    }
}
