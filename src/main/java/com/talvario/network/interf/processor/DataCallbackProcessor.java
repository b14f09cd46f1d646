/*
 * Delivers the parsed value stored in the chain data to a typed callback, logging each outcome
 * under the mtop tag.
 */
package com.talvario.network.interf.processor;

import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.network.interf.IResponseChain;

public class DataCallbackProcessor<T> extends AbsCallbackProcessor {
    public static final String TAG = "DataCallbackProcessor";
    private final IRequestCallback<T> callback;

    public DataCallbackProcessor(IRequestCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    protected void onError(Throwable e) {
        DesignerLog.infoWithTag("mtop", TAG, "mtop onError:");
        callback.onError(e);
    }

    @Override
    protected void onSuccess(IResponseChain chain) {
        DesignerLog.infoWithTag("mtop", TAG, "mtop onSuccess:");
        final Object data = chain.getChainData().getValue();
        if (data == null) {
            callback.onSuccess(null);//数据为空时回调null
            return;
        }
        try {
            // The cast is unchecked, so a wrong type surfaces inside the callback's onSuccess. Any
            // exception thrown there, type errors included, is wrapped in IllegalStateException
            // and passed to onError.
            callback.onSuccess((T) data);
        } catch (Exception e) {
            onError(new IllegalStateException(e));
        }
    }
}
