package com.alibaba.triver.ebiz.utils;

/**
 * Stand-in for the mini-app container's address result: the chosen delivery address as a
 * mini-app receives it.
 */
public class AddressResult {
    public String name;
    public String telNumber;
    public String detailInfo;
    public String countyName;
    public String cityName;
    public String provinceName;
    public String streetName;
    public String streetCode;
    public String type;
    public String cityCode;
    public String latitude;
    public String longitude;
    public String nationalCode;
}
