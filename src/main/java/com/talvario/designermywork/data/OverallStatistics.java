/*
 * Carries one overall statistics record as six String fields with plain getters and setters.
 */
package com.talvario.designermywork.data;

import com.talvario.network.IBaseMTOPDataObject;

public class OverallStatistics implements IBaseMTOPDataObject {

    /**
     * Every value, counts and amounts included, is kept as a String, so callers must parse it
     * before doing arithmetic and must handle null for any field never set.
     * PersonalStatisticsDetail has fields with the same names and types.
     */
    String contentNum;
    String contentType;
    String date;
    String detailPv;
    String fav;
    String payOrdAmt15d;


    public String getContentNum() {
        return contentNum;
    }

    public String getContentType() {
        return contentType;
    }

    public String getDate() {
        return date;
    }

    public String getDetailPv() {
        return detailPv;
    }

    public String getFav() {
        return fav;
    }

    public String getPayOrdAmt15d() {
        return payOrdAmt15d;
    }

    public void setContentNum(String contentNum) {
        this.contentNum = contentNum;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetailPv(String detailPv) {
        this.detailPv = detailPv;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    public void setPayOrdAmt15d(String payOrdAmt15d) {
        this.payOrdAmt15d = payOrdAmt15d;
    }
}
