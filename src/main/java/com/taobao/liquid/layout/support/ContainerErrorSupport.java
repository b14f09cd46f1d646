/*
 * Adapts Tangram's internal error callback to an InternalErrorListener, passing the code, message
 * and info map through unchanged.
 */
package com.taobao.liquid.layout.support;

import com.taobao.liquid.layout.callback.InternalErrorListener;
import com.tmall.wireless.tangram3.support.InternalErrorSupport;

import java.util.Map;

public class ContainerErrorSupport extends InternalErrorSupport {

    private InternalErrorListener errorListener;

    public ContainerErrorSupport(InternalErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onError(int code, String errorMessage, Map<String, Object> relativeInfoMap) {
        // With a null listener, errors are dropped silently instead of throwing.
        if (errorListener != null) {
            errorListener.onError(code, errorMessage, relativeInfoMap);
        }
    }

}
