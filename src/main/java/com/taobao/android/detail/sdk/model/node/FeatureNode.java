/*
 * Reads four boolean switches. fastjson's getBooleanValue gives false for a missing key, and
 * DetailNode swaps a null node for an empty object, so an absent feature node leaves every switch
 * false.
 */
package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;

/**
 * Switches of the item's page; a missing switch is off.
 */
public class FeatureNode extends DetailNode {

    public boolean needVideoFlow;
    public boolean isMakeUp;
    public boolean renovation;
    public boolean showSkuInGalleryView;

    public FeatureNode(JSONObject data) {
        super(data);
        needVideoFlow = root.getBooleanValue("needVideoFlow");
        isMakeUp = root.getBooleanValue("isMakeUp");
        renovation = root.getBooleanValue("renovation");
        showSkuInGalleryView = root.getBooleanValue("showSkuInGalleryView");
    }
}
