package com.alibaba.ariver.engine.api.point;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for the mini-app runtime's native-call result point: told of each bridge call's result
 * as it is sent back to the page.
 */
public interface NativeCallResultPoint extends Extension {

    void onSendBack(NativeCallContext context, JSONObject result);
}
