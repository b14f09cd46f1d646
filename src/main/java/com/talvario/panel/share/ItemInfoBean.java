/*
 * Serializable plain holder for one item's id, SKU id, count, price and commission source, all in
 * public mutable fields.
 */
package com.talvario.panel.share;

import java.io.Serializable;

public class ItemInfoBean implements Serializable {
    // 商品ID
    public long itemId;
    // 商品skuId
    public long skuId;
    // 数量
    public int count;
    // 商品价格
    public long price;
    // 佣金来源
    public int commissionSource;

}
