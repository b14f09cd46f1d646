/*
 * Port asked to supply another sample, with no return value.
 */
package com.taobao.taopai.mediafw;

public interface SimplePushPort extends MediaPort {
    void requestSample();
}
