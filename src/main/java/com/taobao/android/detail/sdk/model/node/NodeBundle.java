/*
 * Each node is made once, in the constructor, from a fixed top-level key; several of those keys
 * differ from the node names.
 */
package com.taobao.android.detail.sdk.model.node;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.utils.DetailModelUtils;

import java.util.HashMap;

/**
 * The item's detail data split into its nodes. A node that the data lacks is made from an empty
 * object, so readers never meet a null node.
 */
public class NodeBundle {

    public JSONObject data;
    public ItemNode itemNode;
    public FeatureNode featureNode;
    public RateNode rateNode;
    public SellerNode sellerNode;
    public PriceNode priceNode;
    public ResourceNode resourceNode;
    public ShopNode shopNode;
    public LocationNode locationNode;
    public RightsNode rightsNode;
    public ConsumerRightsNode consumerRightsNode;
    public VerticalNode verticalNode;
    public HashMap<String, String> extParams;

    public NodeBundle(JSONObject data) {
        // A null input becomes an empty object, so each getJSONObject below returns null for a
        // missing key and the node's own constructor supplies the empty root.
        this.data = data == null ? new JSONObject() : data;
        itemNode = new ItemNode(this.data.getJSONObject("item"));
        featureNode = new FeatureNode(this.data.getJSONObject("feature"));
        rateNode = new RateNode(this.data.getJSONObject("rate"));
        sellerNode = new SellerNode(this.data.getJSONObject("seller"));
        priceNode = new PriceNode(this.data.getJSONObject("price"));
        resourceNode = new ResourceNode(this.data.getJSONObject("resource"));
        shopNode = new ShopNode(this.data.getJSONObject("shop"));
        // The location node is read from "delivery", not from a "location" key.
        locationNode = new LocationNode(this.data.getJSONObject("delivery"));
        // "guarantee" feeds RightsNode and "consumerProtection" feeds ConsumerRightsNode; both
        // parse their "rights" array with RightsNode.readRights.
        rightsNode = new RightsNode(this.data.getJSONObject("guarantee"));
        consumerRightsNode = new ConsumerRightsNode(this.data.getJSONObject("consumerProtection"));
        verticalNode = new VerticalNode(this.data.getJSONObject("vertical"));
        // extParams comes from the "params" object, with each value converted to a string.
        extParams = DetailModelUtils.convertMap(this.data.getJSONObject("params"), new DetailModelUtils.StringEntryConverter());
    }
}
