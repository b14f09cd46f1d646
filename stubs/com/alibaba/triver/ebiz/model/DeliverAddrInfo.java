package com.alibaba.triver.ebiz.model;

import java.io.Serializable;

/**
 * Stand-in for the e-commerce module's delivery address of the user's address list: its id, the
 * receiver's name and mobile number and the address text, as the gateway's JSON gives them.
 */
public class DeliverAddrInfo implements Serializable {

    private String id;
    private String name;
    private String mobile;
    private String address;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
