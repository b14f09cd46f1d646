/*
 * Adapts SjjDxcListener callbacks to an RxJava SingleEmitter. A success hands the JSON on as the
 * single value, and an error becomes an IllegalStateException carrying the message. Both are
 * dropped once the subscriber has disposed the emitter.
 */
package com.talvario.designeritemize.tag;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;

import io.reactivex.SingleEmitter;

class SingleEmitterDxcListener implements SjjDxcMtopUtil.SjjDxcListener {
    final SingleEmitter emitter;

    SingleEmitterDxcListener(TagItemListViewModel container, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess2(JSONObject json) {
        if (!emitter.isDisposed()) {
            emitter.onSuccess(json);
        }
    }

    @Override
    public void onError(String errorMessage) {
        if (!emitter.isDisposed()) {
            emitter.onError(new IllegalStateException(errorMessage));
        }
    }
}
