/*
 * Adapts Mtop callbacks to the library's IRemoteListener. Each of the three callbacks converts the
 * MtopResponse through the shared MtopNetworkLoader and forwards the result. Business errors and
 * system errors both arrive at the listener's onError.
 */
package com.taobao.android.tao.pissarro;

import com.taobao.taopai.business.image.adaptive.network.IRemoteListener;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

class MtopRemoteListener implements IRemoteBaseListener {

    final MtopNetworkLoader loader;

    final IRemoteListener listener;

    MtopRemoteListener(MtopNetworkLoader loader, IRemoteListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        listener.onError(loader.toResponse(mtopResponse));
    }

    /**
     * The request type, the parsed output object and the context argument are ignored; only the
     * raw response is converted and forwarded.
     */
    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        listener.onSuccess(loader.toResponse(mtopResponse));
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        listener.onError(loader.toResponse(mtopResponse));
    }
}
