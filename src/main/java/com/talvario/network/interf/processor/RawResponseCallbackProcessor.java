/*
 * Callback step that hands the unparsed IMtopResponse itself to the callback on success, and the
 * built exception on error.
 */
package com.talvario.network.interf.processor;

import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.network.interf.IResponseChain;

public class RawResponseCallbackProcessor extends AbsCallbackProcessor {
    public static final String TAG = "RawResponseCallbackProcessor";

    private final IRequestCallback<IMtopResponse> callback;

    public RawResponseCallbackProcessor(IRequestCallback<IMtopResponse> callback) {
        this.callback = callback;
    }

    @Override
    protected void onError(Throwable e) {
        // A null callback is allowed; both outcomes are then silently dropped.
        if (callback == null) {
            return;
        }
        DesignerLog.infoWithTag("mtop", TAG, "mtop onERRor");

        callback.onError(e);
    }

    @Override
    protected void onSuccess(IResponseChain chain) {
        // Nothing is delivered when there is no response to pass on.
        if (callback == null || chain.getMtopCall().getMtopResponse() == null) {
            return;
        }
        DesignerLog.infoWithTag("mtop", TAG, "mtop onSuccess:");

        callback.onSuccess(chain.getMtopCall().getMtopResponse());
    }
}
