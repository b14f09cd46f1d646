/*
 * A timeout of zero or less sets neither timeout, and a null body sets no body; one positive
 * timeout serves as both the connect and the read timeout.
 */
package com.alibaba.triver.kit.alibaba.proxy;

import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.RVTransportService;
import com.alibaba.ariver.kernel.common.network.http.RVHttpRequest;
import com.alibaba.ariver.kernel.common.network.http.RVHttpResponse;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.triver.kit.alibaba.utils.NetworkUtils;

import anetwork.channel.Response;
import anetwork.channel.degrade.DegradableNetwork;
import anetwork.channel.entity.RequestImpl;

/**
 * Stand-in for the kit's HTTP transport of the mini-app runtime: the request (url, method, body,
 * timeout) is sent through the network client and its answer copied with the
 * kit's NetworkUtils.
 */
public class TriverTransportImpl implements RVTransportService {

    @Override
    public RVHttpResponse httpRequest(RVHttpRequest request) {
        RequestImpl networkRequest = new RequestImpl(request.getUrl());
        networkRequest.setMethod(request.getMethod());
        if (request.getRequestData() != null) {
            networkRequest.setBody(request.getRequestData());
        }
        if (request.getTimeout() > 0) {
            networkRequest.setConnectTimeout(request.getTimeout());
            networkRequest.setReadTimeout(request.getTimeout());
        }
        RVEnvironmentService environment = RVProxy.get(RVEnvironmentService.class);
        Context context = environment == null ? null : environment.getApplicationContext();
        Response response = new DegradableNetwork(context).syncSend(networkRequest, null);
        return NetworkUtils.toRVHttpResponse(response);
    }
}
