package com.taobao.lifeservice.addrsearch;

import java.io.Serializable;

/** Stand-in for the life-service module's address search: the chosen place that its search screen hands back in a bundle. */
public class DeliverAddressProvider {
    public static class ArriveAddressInfo implements Serializable {
        public String name;
        public String address;
        public String lon;
        public String lat;
        public String cityCode;
    }
}
