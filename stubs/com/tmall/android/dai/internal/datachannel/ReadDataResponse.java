/** Stand-in for the on-device AI SDK's ReadDataResponse: the gateway's answer body of a data-channel read or upload. */
package com.tmall.android.dai.internal.datachannel;

import mtopsdk.mtop.domain.BaseOutDo;

public class ReadDataResponse extends BaseOutDo {
    private ReadDataResponseData data;

    @Override
    public ReadDataResponseData getData() {
        return data;
    }

    public void setData(ReadDataResponseData data) {
        this.data = data;
    }
}
