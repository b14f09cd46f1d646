/*
 * Serializable page of LocationInfo entries with the current pageNo and the maxPage count.
 */
package com.taobao.taopai.business.request.location;

import java.io.Serializable;
import java.util.List;

public class LocationListModel implements Serializable{

    public int maxPage;
    public List<LocationInfo> model;
    public int pageNo;
}
