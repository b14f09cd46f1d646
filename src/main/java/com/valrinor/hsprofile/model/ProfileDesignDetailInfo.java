/*
 * A serializable data holder for one design's detail: identifiers, text, image data, counters,
 * timestamps, tags kept as a raw JSON array, linked contests, videos and an embedded author
 * record. Its members are public fields with no behaviour, except the nested author's display-name
 * helper. The Keep annotations stop code shrinking from removing or renaming these classes.
 */
package com.valrinor.hsprofile.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.valrinor.hsdesignapi.model.AiVideoData;
import com.valrinor.hsdesignapi.model.Contest;
import com.valrinor.hsdesignapi.model.MedalListLimitResponse;

import java.io.Serializable;
import java.util.List;

@Keep
public class ProfileDesignDetailInfo implements Serializable {
    public String id;
    public String roomId;
    public String title;
    public String toolVersion;
    public String version;
    public String description;
    public String image;
    public String imageId;
    public String jumpUrl;
    public int modelCount;
    public int likeCount;
    public long modified;
    public long created;
    public JSONArray tags;
    public int roomTypeId;
    public int commentCount;
    public String imageRatio;
    public boolean liked;
    /**
     * Starts at 1 rather than 0, so an instance whose status is never assigned reads 1.
     */
    public int status = 1;
    /**
     * Boxed, unlike the primitive flags, so null can mean the value was never provided, apart from
     * false or 0.
     */
    public Boolean hasRenderImg;
    public List<Contest> contests;
    public Author author;
    public List<AiVideoData> videoList;
    public Integer renderStatus;
    public boolean isFeatured;
    public String bindContestInfo;

    @Keep
    public static class Author implements Serializable {
        public String id;
        public String valrinorId;
        public String description;
        public String firstName;
        public String lastName;
        public String avatar;
        public int followingCount;
        public int followersCount;
        public boolean isFollowing;
        public boolean isHero;
        public boolean stylerMemberShip;
        public String jumpUrl;
        public MedalListLimitResponse userMedal;

        /**
         * Joins the two name parts with a space, falling back to whichever part is non-empty:
         * "Ana" and null give "Ana", while "Ana" and "Lee" give "Ana Lee"; if both are missing it
         * returns firstName as it is, which may be null or empty.
         */
        public String getFullName() {
            if (lastName == null || lastName.isEmpty()) {
                return firstName;
            }
            if (firstName == null || firstName.isEmpty()) {
                return lastName;
            }
            return firstName + " " + lastName;
        }
    }
}
