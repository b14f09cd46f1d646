/*
 * Holds one product result: its id, seller id, picture, price and title.
 */
package com.taobao.taopai.business.pose.barcode.bean;

import java.io.Serializable;

public class BarcodeItemData implements Serializable {
    public String itemId;

    public String sellerId;

    public String pic;

    public String price;

    public String title;
}
