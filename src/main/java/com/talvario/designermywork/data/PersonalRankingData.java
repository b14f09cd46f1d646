/*
 * Holds one ranking entry as Strings: a nick, an avatar URL, a date, a type, and a count plus a
 * ranking for each of three metrics.
 */
package com.talvario.designermywork.data;

import com.talvario.network.IBaseMTOPDataObject;

import java.io.Serializable;

/**
 * Unlike the other data classes here it is also Serializable. Because no serialVersionUID is
 * declared, the JVM derives one from the class shape, so adding or removing fields changes it and
 * older serialized forms no longer read back.
 */
public class PersonalRankingData implements IBaseMTOPDataObject, Serializable {
    /**
     * These constants are not referenced in this class. Their values "pv", "ipv" and "detail_pv"
     * line up with the pvNum/pvRanking, ipvNum/ipvRanking and detailPvNum/detailPvRanking field
     * pairs.
     */
    public final static String TYPE_EXPOSURE_RANKING = "pv";
    public final static String TYPE_ENTER_SHOP_RANKING = "ipv";
    public final static String TYPE_VIEW_RANKING = "detail_pv";


    String avatarUrl;

    String date;

    String detailPvNum;

    String detailPvRanking;

    String ipvNum;

    String ipvRanking;

    String nick;

    String pvNum;

    String pvRanking;

    String type;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDate() {
        return date;
    }

    public String getDetailPvNum() {
        return detailPvNum;
    }

    public String getDetailPvRanking() {
        return detailPvRanking;
    }

    public String getIpvNum() {
        return ipvNum;
    }

    public String getIpvRanking() {
        return ipvRanking;
    }

    public String getNick() {
        return nick;
    }

    public String getPvNum() {
        return pvNum;
    }

    public String getPvRanking() {
        return pvRanking;
    }

    public String getType() {
        return type;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDetailPvNum(String detailPvNum) {
        this.detailPvNum = detailPvNum;
    }

    public void setDetailPvRanking(String detailPvRanking) {
        this.detailPvRanking = detailPvRanking;
    }

    public void setIpvNum(String ipvNum) {
        this.ipvNum = ipvNum;
    }

    public void setIpvRanking(String ipvRanking) {
        this.ipvRanking = ipvRanking;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPvNum(String pvNum) {
        this.pvNum = pvNum;
    }

    public void setPvRanking(String pvRanking) {
        this.pvRanking = pvRanking;
    }

    public void setType(String type) {
        this.type = type;
    }
}
