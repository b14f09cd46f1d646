package com.alibaba.triver.ebiz.request;

import com.alibaba.triver.ebiz.model.WlcPoiNearbyInfo;

import java.util.List;

/**
 * Stand-in for the e-commerce module's answer of the request of a place by its id: the places found.
 */
public class PoiIdSearchRspData {

    public List<WlcPoiNearbyInfo> pois;
}
