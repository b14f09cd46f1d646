package com.alibaba.ariver.kernel.common.network;

import com.alibaba.ariver.kernel.common.network.http.RVHttpRequest;
import com.alibaba.ariver.kernel.common.network.http.RVHttpResponse;

/**
 * Stand-in for the mini-app runtime's http transport proxy: sends a request and gives its
 * response (the host registers one; none is registered in the program).
 */
public interface RVTransportService {

    RVHttpResponse httpRequest(RVHttpRequest request) throws Exception;
}
