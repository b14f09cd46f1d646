/*
 * Holds the payload for a scanned barcode, with its list of matched items.
 */
package com.taobao.taopai.business.pose.barcode.bean;

import java.io.Serializable;
import java.util.List;

public class BarcodeResponseData implements Serializable {
    public String cdm;

    public List<BarcodeItemData> items;

    public String barcode;
}
