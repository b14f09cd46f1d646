package com.taobao.android.publisher.base.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Every field, including price and the ids, is a string; infos holds one key/value map per
 * attribute.
 */
public class ItemTagDetail implements Serializable {

    public String brandName;//品牌名称
    public String title;//商品标题
    public String actionUrl;//跳转地址
    public String price;//商品价格
    public String image;//商品图片
    public String itemId;//商品id
    public String skuId;//sku id
    public String tagIcon;//标签图标
    public List<HashMap<String, String>> infos;//商品属性
}
