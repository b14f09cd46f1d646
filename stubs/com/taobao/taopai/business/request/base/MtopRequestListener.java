package com.taobao.taopai.business.request.base;

import mtopsdk.mtop.domain.MtopResponse;

/** Stand-in for the video SDK's MtopRequestListener: hears the parsed body of a gateway reply, or the business or system failure. */
public interface MtopRequestListener<T> {
    void onSuccess(T data);

    default void onFailure(MtopResponse response) {
    }

    default void onSystemFailure(MtopResponse response) {
    }
}
