/**
 * Stand-in for the open-platform (wopc) SDK's BaseDetector: reads the licence name that an API
 * call asks for out of its auth context, and is told when the auth is done.
 */
package com.taobao.wopccore.core;

public interface BaseDetector<T> {
    void onAfterAuth(T context);

    String getLicense(T context);
}
