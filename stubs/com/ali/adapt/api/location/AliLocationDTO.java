/** Stand-in for the adapter SDK's AliLocationDTO: one located position as the adapter hands it on (a copy of another, or empty from null). */
package com.ali.adapt.api.location;

public class AliLocationDTO {
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private double longitude;
    private double latitude;
    private double altitude;
    private String address;
    private long timeStamp;
    private boolean isNavSuccess;
    private int errorCode;

    public AliLocationDTO(AliLocationDTO other) {
        if (other != null) {
            provinceCode = other.provinceCode;
            provinceName = other.provinceName;
            cityCode = other.cityCode;
            cityName = other.cityName;
            areaCode = other.areaCode;
            areaName = other.areaName;
            longitude = other.longitude;
            latitude = other.latitude;
            altitude = other.altitude;
            address = other.address;
            timeStamp = other.timeStamp;
            isNavSuccess = other.isNavSuccess;
            errorCode = other.errorCode;
        }
    }

    public void setProvinceCode(String provinceCode) { this.provinceCode = provinceCode; }

    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }

    public void setCityCode(String cityCode) { this.cityCode = cityCode; }

    public void setCityName(String cityName) { this.cityName = cityName; }

    public void setAreaCode(String areaCode) { this.areaCode = areaCode; }

    public void setAreaName(String areaName) { this.areaName = areaName; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public void setAltitude(double altitude) { this.altitude = altitude; }

    public void setAddress(String address) { this.address = address; }

    public void setTimeStamp(long timeStamp) { this.timeStamp = timeStamp; }

    public void setIsNavSuccess(boolean isNavSuccess) { this.isNavSuccess = isNavSuccess; }

    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
}
