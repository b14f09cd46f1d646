/*
 * Receives converted remote responses, split into success and error outcomes.
 */
package com.taobao.taopai.business.image.adaptive.network;

public interface IRemoteListener {
    void onSuccess(Response response);

    void onError(Response response);
}
