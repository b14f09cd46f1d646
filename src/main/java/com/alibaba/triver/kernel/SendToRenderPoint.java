/*
 * Extension hook handed a render call context with its callback; intercept answers through its
 * boolean result whether the call was intercepted.
 */
package com.alibaba.triver.kernel;

import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.kernel.api.extension.Extension;

public interface SendToRenderPoint extends Extension {
    boolean intercept(RenderCallContext renderCallContext, SendToRenderCallback sendToRenderCallback);
}
