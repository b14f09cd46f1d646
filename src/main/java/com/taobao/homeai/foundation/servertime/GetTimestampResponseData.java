package com.taobao.homeai.foundation.servertime;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * Data of the timestamp call: t is the server time in milliseconds, as a string.
 */
public class GetTimestampResponseData implements IMTOPDataObject {

    private String t;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }
}
