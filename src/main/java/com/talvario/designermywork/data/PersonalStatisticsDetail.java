/*
 * Carries one detailed statistics record as seventeen String fields, with plain getters and
 * setters and no logic.
 */
package com.talvario.designermywork.data;

import com.talvario.network.IBaseMTOPDataObject;

public class PersonalStatisticsDetail implements IBaseMTOPDataObject {
    /**
     * Several metrics come as a count with a matching uv field: cartNum with cartUv, detailPv with
     * detailUv, ipv with ipvuv and pv with uv.
     */
    String cartNum;
    String cartUv;
    /**
     * contentNum, contentType, date, detailPv and payOrdAmt15d share their names and String type
     * with OverallStatistics, so code copying between the two can match them field by field.
     */
    String contentNum;
    String contentType;
    String date;
    String detailPv;
    String detailUv;
    String ipv;
    String ipvuv;
    /**
     * passNum and refuseNum are held as separate Strings, and nothing here ties them to contentNum
     * or checks that they add up.
     */
    String passNum;
    /**
     * The three 15d fields are Strings like the rest, so amounts and counts must be parsed before
     * summing or comparing, and a field never set reads as null.
     */
    String payOrdAmt15d;
    String payOrdByrCnt15d;
    String payOrdCnt15d;
    String pv;
    String refuseNum;
    /**
     * type is a free String with no values defined in this class, whereas PersonalRankingData
     * declares "pv", "ipv" and "detail_pv" constants alongside its own type field.
     */
    String type;
    String uv;

    public String getCartNum() {
        return cartNum;
    }

    public String getCartUv() {
        return cartUv;
    }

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

    public String getDetailUv() {
        return detailUv;
    }

    public String getIpv() {
        return ipv;
    }

    public String getIpvuv() {
        return ipvuv;
    }

    public String getPassNum() {
        return passNum;
    }

    public String getPayOrdAmt15d() {
        return payOrdAmt15d;
    }

    public String getPayOrdByrCnt15d() {
        return payOrdByrCnt15d;
    }

    public String getPayOrdCnt15d() {
        return payOrdCnt15d;
    }

    public String getPv() {
        return pv;
    }

    public String getRefuseNum() {
        return refuseNum;
    }

    public String getType() {
        return type;
    }

    public String getUv() {
        return uv;
    }

    public void setCartNum(String cartNum) {
        this.cartNum = cartNum;
    }

    public void setCartUv(String cartUv) {
        this.cartUv = cartUv;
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

    public void setDetailUv(String detailUv) {
        this.detailUv = detailUv;
    }

    public void setIpv(String ipv) {
        this.ipv = ipv;
    }

    public void setIpvuv(String ipvuv) {
        this.ipvuv = ipvuv;
    }

    public void setPassNum(String passNum) {
        this.passNum = passNum;
    }

    public void setPayOrdAmt15d(String payOrdAmt15d) {
        this.payOrdAmt15d = payOrdAmt15d;
    }

    public void setPayOrdByrCnt15d(String payOrdByrCnt15d) {
        this.payOrdByrCnt15d = payOrdByrCnt15d;
    }

    public void setPayOrdCnt15d(String payOrdCnt15d) {
        this.payOrdCnt15d = payOrdCnt15d;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setRefuseNum(String refuseNum) {
        this.refuseNum = refuseNum;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUv(String uv) {
        this.uv = uv;
    }
}
