/*
 * Holds the API name and version for an MTOP request. The constructor sets only API_NAME; VERSION
 * stays "1.0", pageSize stays 20, and the other fields keep their null or zero defaults.
 */
package com.taobao.android.publisher.publish;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class TMFunMarkPostRequest implements IMTOPDataObject {
    public String API_NAME = "";
    public String VERSION = "1.0";
    public String type;
    public String createPostRequest;
    public String text;
    public String keywords;
    public String code;
    public int pageSize = 20;
    public String source;
    public String request;
    public int pageNo;
    public String longtitude;
    public String latitude;
    public String endTimeMillis;

    public TMFunMarkPostRequest(String apiName) {
        this.API_NAME = apiName;
    }
}
