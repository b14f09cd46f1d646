/*
 * Bridges MTOP remote-business callbacks to the module's IRemoteListener, running every
 * MtopResponse through MtopNetworkLoader.convertResponse first; the request id and context object
 * passed by MTOP are dropped.
 */
package com.taobao.taopai.business.image.adaptive;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.taopai.business.image.adaptive.network.IRemoteListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

class RemoteListenerAdapter implements IRemoteBaseListener {

    final MtopNetworkLoader loader;
    final IRemoteListener listener;

    RemoteListenerAdapter(MtopNetworkLoader loader, IRemoteListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        listener.onError(loader.convertResponse(mtopResponse));
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        listener.onSuccess(loader.convertResponse(mtopResponse));
    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        listener.onError(loader.convertResponse(mtopResponse));
    }
}
