/*
 * Turns an MTOP response into the module's own Response: the response code, return code and return
 * message are copied across, and the raw body bytes, when present, are decoded as UTF-8 text.
 */
package com.taobao.taopai.business.image.adaptive;

import com.taobao.taopai.business.image.adaptive.network.NetworkLoader;
import com.taobao.taopai.business.image.adaptive.network.Response;

import java.io.UnsupportedEncodingException;

import mtopsdk.mtop.domain.MtopResponse;

public class MtopNetworkLoader implements NetworkLoader {

    final Response convertResponse(MtopResponse mtopResponse) {
        Response response = new Response();
        response.setStatusCode(mtopResponse.getResponseCode());
        response.setErrorCode(mtopResponse.getRetCode());
        response.setErrorMsg(mtopResponse.getRetMsg());
        byte[] data = mtopResponse.getBytedata();
        // A null body leaves the Response data unset rather than holding an empty string.
        if (data != null) {
            try {
                response.setData(new String(mtopResponse.getBytedata(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
