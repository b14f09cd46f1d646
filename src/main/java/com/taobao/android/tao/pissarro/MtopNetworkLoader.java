/*
 * Turns an Mtop SDK response into the library's own Response. It copies the response code, the
 * return code and the message, and adds the body decoded as UTF-8 text when there is one.
 */
package com.taobao.android.tao.pissarro;

import com.taobao.taopai.business.image.adaptive.network.NetworkLoader;
import com.taobao.taopai.business.image.adaptive.network.Response;

import java.io.UnsupportedEncodingException;

import mtopsdk.mtop.domain.MtopResponse;

public class MtopNetworkLoader implements NetworkLoader {

    final Response toResponse(MtopResponse mtopResponse) {
        Response response = new Response();
        response.d(mtopResponse.getResponseCode());
        response.b(mtopResponse.getRetCode());
        response.c(mtopResponse.getRetMsg());
        // A null body leaves the text unset. Java platforms always support UTF-8, so the catch
        // branch only prints a stack trace.
        if (mtopResponse.getBytedata() != null) {
            try {
                response.a(new String(mtopResponse.getBytedata(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
