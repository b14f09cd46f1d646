package com.alibaba.triver.ebiz.model;

import java.io.Serializable;

/**
 * Stand-in for the e-commerce module's address being written on the add-address and search
 * screens: the receiver's name and mobile number, the address text, city, area, area code,
 * postcode and, once saved, its id.
 */
public class AddrInfo implements Serializable {

    public String deliverId;
    public String fullName;
    public String mobile;
    public String addressDetail;
    public String city;
    public String area;
    public String divisionCode;
    public String post;
}
