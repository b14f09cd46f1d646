/*
 * Holds the response envelope; getData returns the parsed barcode payload, or null if none was
 * set.
 */
package com.taobao.taopai.business.pose.barcode.bean;

import mtopsdk.mtop.domain.BaseOutDo;

public class BarcodeResponse extends BaseOutDo {
    private BarcodeResponseData data;

    @Override
    public BarcodeResponseData getData() {
        return data;
    }

    public void setData(BarcodeResponseData data) {
        this.data = data;
    }
}
