package com.alibaba.ariver.engine.api.point;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's script-error point: told of an error in the page's script
 * engine or in the worker, with the page and message.
 */
public interface JsErrorInterceptPoint extends Extension {

    void onJsEngineErrorIntercept(String page, String message);

    void onWorkerErrorIntercept(String page, String message);
}
