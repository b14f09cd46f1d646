package com.taobao.taopai.business.request.location;

import java.io.Serializable;

/**
 * Stand-in for the video editor's place record (from the location list request): id, name and
 * address, and the city and coordinates as the server sends them, in text.
 */
public class LocationInfo implements Serializable {
    public String id;
    public String name;
    public String address;
    public String cityName;
    public String cityCode;
    public String latitude;
    public String longitude;
}
