/*
 * Holds the decoded timestamp reply: MtopConvert fills data from JSON, and TimeStampManager casts
 * getData to read t.
 */
package com.taobao.homeai.foundation.servertime;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetTimestampResponse extends BaseOutDo {

    private GetTimestampResponseData data;

    @Override
    public GetTimestampResponseData getData() {
        return data;
    }

    public void setData(GetTimestampResponseData data) {
        this.data = data;
    }
}
