package com.taobao.taopai.business.request;

import mtopsdk.mtop.domain.BaseOutDo;

/** Stand-in for the video SDK's gateway Response: the parsed answer, its body under "data". */
public class Response<T> extends BaseOutDo {
    public T data;

    /** Takes the api, version and ret codes of another answer. */
    public void from(Response<?> other) {
        setApi(other.getApi());
        setV(other.getV());
        setRet(other.getRet());
    }

    @Override
    public T getData() {
        return data;
    }
}
