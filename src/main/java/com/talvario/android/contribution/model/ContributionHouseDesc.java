/*
 * Describes the home a contribution shows: budget, area, room counts, community and apartment
 * identifiers, address, and an optional location block. Room counts are held as strings, while
 * area is a double.
 */
package com.talvario.android.contribution.model;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ContributionHouseDesc implements IMTOPDataObject, Serializable {
    public long budget;
    public String apartmentCover;
    public double area;
    public String bathRoomCount;
    public String bedRoomCount;
    public String livingRoomCount;
    public String communityName;
    public String communityId;//小区id
    public String apartmentId;//空间ID，楼盘ID
    public String houseMetaId;//户型ID，户型图数据ID
    public String address;//地址

    /**
     * Holds region codes and latitude and longitude for the home; it is held in the lbsInfo field
     * below.
     */
    public static class LBSInfo implements IMTOPDataObject, Serializable {
        public String provCode;
        public String cityCode;
        public String districtCode;
        public String bizId;
        public double lat;
        public double lon;
    }

    public LBSInfo lbsInfo;
}
