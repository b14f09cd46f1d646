package com.alibaba.triver.ebiz.request;

import com.alibaba.triver.ebiz.model.WlcPoiNearbyInfo;

import java.util.List;

/**
 * Stand-in for the e-commerce module's answer of the request of the places that match a keyword in a city, page by page: the places found.
 */
public class PoiKeywordRspData {

    public List<WlcPoiNearbyInfo> pois;
}
