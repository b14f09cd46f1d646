/*
 * Failure passed to Single subscribers: each constructor sets exactly one of response or error,
 * and RequestBuilder uses the MtopResponse form for both of its failure callbacks.
 */
package com.taobao.android.publisher.service;

import mtopsdk.mtop.domain.MtopResponse;

public class DataServiceException extends Exception {

    public final MtopResponse error;
    public final Response<?> response;

    public DataServiceException(Response<?> pResponse) {
        super(pResponse.getApi());
        response = pResponse;
        error = null;
    }

    public DataServiceException(MtopResponse pError) {
        super(pError.toString());
        response = null;
        error = pError;
    }
}
