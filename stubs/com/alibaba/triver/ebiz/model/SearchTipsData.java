package com.alibaba.triver.ebiz.model;

import java.io.Serializable;

/**
 * Stand-in for the e-commerce module's input tip of the address search: a suggested place's id,
 * name, address, area code and location, as the gateway's JSON gives them.
 */
public class SearchTipsData implements Serializable {

    public String id;
    public String name;
    public String address;
    public String adcode;
    public String location;
}
