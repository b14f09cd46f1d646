/*
 * Lets callback-style requests feed an RxJava Single: a JSON response completes the Single with
 * that value, and an error fails it without passing on the error string.
 */
package com.talvario.designermywork.viewmodel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;

import io.reactivex.SingleEmitter;

// Forwards a request's result or failure to a Single emitter.
class EmitterListener  implements SjjDxcMtopUtil.SjjDxcListener {

    /**
     * Both callbacks skip a null emitter and then do nothing.
     */
    final SingleEmitter emitter;
    EmitterListener(RenderImageSelectViewModel viewModel,SingleEmitter emitter){
        this.emitter=emitter;
    }

    @Override
    public void onSuccess2(JSONObject response) {
        if (emitter != null) {
            emitter.onSuccess(response);
        }
    }

    @Override
    public void onError(String s) {
        if (emitter != null) {
            emitter.onError(null);
        }
    }
}
