/*
 * Declares request outcome callbacks: failure with an int code and response, and success with an
 * untyped result.
 */
package com.taobao.avplayer.common;

import com.taobao.avplayer.core.model.DWResponse;

public interface IDWRequestCallback {
    void onFailure(int code, DWResponse response);

    void onSuccess3(Object result);
}
