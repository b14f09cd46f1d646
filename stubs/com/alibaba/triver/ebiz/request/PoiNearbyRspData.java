package com.alibaba.triver.ebiz.request;

import com.alibaba.triver.ebiz.model.WlcPoiNearbyInfo;

import java.util.List;

/**
 * Stand-in for the e-commerce module's answer of the request of the places near a location: the places found.
 */
public class PoiNearbyRspData {

    public List<WlcPoiNearbyInfo> pois;
}
