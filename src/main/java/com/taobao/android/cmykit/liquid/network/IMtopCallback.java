/*
 * Listener that MtopCallbackAdapter notifies with result text or an error code, flagged as cached
 * or live.
 */
package com.taobao.android.cmykit.liquid.network;

public interface IMtopCallback {
    void onMtopSuccess(BaseMtopRequest mtopRequest, String s, boolean cache);

    void onMtopFail(BaseMtopRequest mtopRequest, String errorCode, boolean cache);
}
