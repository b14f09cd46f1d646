/*
 * Serializable query for one page of nearby locations, by coordinates, keywords and city code.
 */
package com.taobao.taopai.business.request.location;

import java.io.Serializable;

public class LocationListParams implements Serializable {

    public double lat = 30.280269;
    public double lon = 120.028225;
    public int pageSize;
    public int pageNo;
    public String keywords = "";
    public String cityCode = "";

    /**
     * Every default above is replaced here: lng goes into lon and pageIndex into pageNo, and null
     * string arguments stay null.
     */
    public LocationListParams(String cityCode, double lat, double lng, String keywords, int pageIndex, int pageSize) {
        this.lat = lat;
        this.lon = lng;
        this.keywords = keywords;
        this.pageSize = pageSize;
        this.pageNo = pageIndex;
        this.cityCode = cityCode;
    }
}
