/*
 * Result holder with the raw MtopResponse, its return code and message, and the parsed data.
 */
package com.taobao.android.community.core.network;

import mtopsdk.mtop.domain.MtopResponse;

public class Response<T extends ResponseData> {

    public MtopResponse response;

    public String retCode;
    public String retMsg;

    public T data;
}
