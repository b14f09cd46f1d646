/*
 * Declares two abstract hooks that a subclass implements: one dispatches a call result and one
 * dispatches a named event, each with a parameter map.
 */
package com.alibaba.mobile.tinycanvas.misc;

import java.util.Map;

public abstract class BaseJsChannel {

    public BaseJsChannel() {
    }

    public abstract void dispatchResult(Object result, Map<String, Object> params);

    public abstract void dispatchEvent(String eventName, Map<String, Object> params);
}
