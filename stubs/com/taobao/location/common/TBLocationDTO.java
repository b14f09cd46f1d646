/**
 * Stand-in for the location SDK's TBLocationDTO: one located position.
 */
package com.taobao.location.common;

public class TBLocationDTO {
    public String provinceCode;
    public String provinceName;
    public String cityCode;
    public String cityName;
    public String areaCode;
    public String areaName;
    public String longitude;
    public String latitude;
    public double altitude;
    public String address;
    public long timeStamp;
    public boolean navSuccess;
    public int errorCode;

    public String getProvinceCode() { return provinceCode; }

    public String getProvinceName() { return provinceName; }

    public String getCityCode() { return cityCode; }

    public String getCityName() { return cityName; }

    public String getAreaCode() { return areaCode; }

    public String getAreaName() { return areaName; }

    public String getLongitude() { return longitude; }

    public String getLatitude() { return latitude; }

    public double getAltitude() { return altitude; }

    public String getAddress() { return address; }

    public long getTimeStamp() { return timeStamp; }

    public boolean isNavSuccess() { return navSuccess; }

    public int getErrorCode() { return errorCode; }
}
