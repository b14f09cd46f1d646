/** Stand-in for the Tangram layout engine's InternalErrorSupport: the service told of the engine's errors. */
package com.tmall.wireless.tangram3.support;

import java.util.Map;

public abstract class InternalErrorSupport {
    public abstract void onError(int code, String errorMessage, Map<String, Object> relativeInfoMap);
}
