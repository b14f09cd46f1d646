/*
 * Collects coupon, seller and item identifiers from a NodeBundle, walking from the bundle to
 * resourceNode to couponNode with a null check at each step. Each local stays null when its source
 * node is missing, and a null bundle skips all lookups.
 */
package com.taobao.android.detail.sdk.event.basic;

import com.taobao.android.detail.sdk.event.misc.BaseOpenEntryEvent;
import com.taobao.android.detail.sdk.model.node.CouponNode;
import com.taobao.android.detail.sdk.model.node.ItemNode;
import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.node.ResourceNode;
import com.taobao.android.detail.sdk.model.node.SellerNode;

/**
 * 打开优惠券信息
 */

public class OpenCouponInfoEvent extends BaseOpenEntryEvent {
    public OpenCouponInfoEvent(NodeBundle nodeBundle) {
        ResourceNode resourceNode = null;
        CouponNode couponNode = null;
        String userId = null;
        String itemId = null;
        String mtopUrl = null;
        String linkUrl = null;


        if (nodeBundle != null) {
            if (nodeBundle.resourceNode != null) {
                resourceNode = nodeBundle.resourceNode;
            }

            // Checking resourceNode again covers a bundle with no resourceNode, so couponNode
            // stays null instead of throwing.
            if (resourceNode != null && resourceNode.couponNode != null) {
                couponNode = resourceNode.couponNode;
            }

            if (nodeBundle.sellerNode != null) {
                userId = nodeBundle.sellerNode.userId;
            }

            if (nodeBundle.itemNode != null) {
                itemId = nodeBundle.itemNode.itemId;
            }

            // mtopUrl and linkUrl come only from the coupon node; without one, both remain null.
            if (couponNode != null) {
                mtopUrl = couponNode.mtopUrl;
                linkUrl = couponNode.linkUrl;
            }
        }


    }

}
