package com.taobao.android.publisher.service;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * A parsed gateway answer of the publisher's requests: its data and the raw answer it came from.
 */
public class Response<T> extends BaseOutDo {

    public T data;

    /**
     * The raw gateway answer, attached when the request succeeds.
     */
    public MtopResponse mtopResponse;

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The api of the answer, falling back to the raw answer's when the parsed one has none.
     */
    @Override
    public String getApi() {
        String api = super.getApi();
        if (api == null && mtopResponse != null) {
            api = mtopResponse.getApi();
        }
        return api;
    }
}
