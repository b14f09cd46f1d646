package com.alibaba.triver.ebiz.model;

import java.io.Serializable;

/**
 * Stand-in for the e-commerce module's place (point of interest) record of the address search:
 * id, name, address, area code, city and area names and location ("longitude,latitude"), as the
 * gateway's JSON gives them.
 */
public class WlcPoiNearbyInfo implements Serializable {

    private String id;
    private String name;
    private String address;
    private String adcode;
    private String location;
    private String cityname;
    private String adname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getAdname() {
        return adname;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }
}
