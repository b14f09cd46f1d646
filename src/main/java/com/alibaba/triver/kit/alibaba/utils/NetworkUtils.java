/*
 * Converts a network Response into an RVHttpResponse by copying its headers and status code and
 * wrapping the body bytes in an in-memory stream. A null body leaves the stream unset.
 */
package com.alibaba.triver.kit.alibaba.utils;

import anetwork.channel.Response;

import com.alibaba.ariver.kernel.common.network.http.RVHttpResponse;

import java.io.ByteArrayInputStream;

public class NetworkUtils {

    public static RVHttpResponse toRVHttpResponse(Response response) {
        RVHttpResponse rvHttpResponse = new RVHttpResponse();
        rvHttpResponse.setHeaders(response.getConnHeadFields());
        rvHttpResponse.setStatusCode(response.getStatusCode());
        if (response.getBytedata() != null) {
            rvHttpResponse.setResStream(new ByteArrayInputStream(response.getBytedata()));
        }
        return rvHttpResponse;
    }
}
