/*
 * Holds the details of one design, with a nested author record, as a serializable bean whose
 * public fields callers read and set directly. Its two methods only derive values from those
 * fields. getConvertImgVideoList gives the media list a fallback built from the cover image.
 * Author.getFullName joins the author's names. Both classes carry @Keep so code shrinking leaves
 * them and their members in place.
 */
package com.valrinor.hscommunity.detail.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.valrinor.hsdesignapi.model.Contest;
import com.valrinor.hsdesignapi.model.MedalListLimitResponse;
import com.valrinor.hsdesignapi.model.MyHomeDesignData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class DesignDetailInfo implements Serializable {

    public String id;

    public String roomId;

    public EmptyRoomBean roomInfo;

    public String version;

    public String designShareUrl;

    public long created;

    public long modified;

    public int roomTypeId;

    public String templateId;

    public String title;

    public String description;

    public String image; //封面图的URL地址

    public String imageId; //封面图的id

    public String imageRatio; //封面图的尺寸

    public String toolVersion;

    public JSONArray tags;

    public boolean isFeatured; //CMS推荐

    public boolean liked; //当前用户是否点赞

    public int likeCount;

    public String jumpUrl;

    public List<Contest> contests; //比赛列表，空表示无比赛

    public String bindContestInfo;

    public List<MyHomeDesignData> imgVideoList; //该设计包含的图片/视频列表/渲染图列表(效果图、平面图、无渲染图)

    public int status = 1;

    public int commentCount;

    public int modelCount;

    /**
     * Boxed, so it can stay null, unlike isInitReady, which starts as false.
     */
    public Boolean hasRenderImg;

    public Boolean isInitReady = false;

    public Integer renderStatus;

    public Integer videoRenderStatus;

    /**
     * Returns imgVideoList itself when it has at least one entry; for null or empty it builds a
     * new one-entry list, so callers always get a non-empty list to show.
     */
    public List<MyHomeDesignData> getConvertImgVideoList() {
        if (imgVideoList != null && imgVideoList.size() > 0) {
            return imgVideoList;
        } else {
            List<MyHomeDesignData> ret = new ArrayList<>();
            // The fallback entry carries only the cover image and its ratio; its other arguments
            // are empty strings, zeros, false or null.
            ret.add(new MyHomeDesignData("", 1, "", "", image, imageRatio, 0, "", null, 0L, 0, false, false, 0L));
            return ret;
        }
    }

    public int collectCount = 0;

    public boolean isCollected = false;

    public Author author; //作者信息

    /**
     * Implements Serializable so that serializing the outer bean, which holds an Author in its
     * author field, does not fail.
     */
    @Keep
    public static class Author implements Serializable {

        public String id;

        public String avatar;

        public String firstName;

        public String lastName;

        public boolean stylerMemberShip;

        public String valrinorId;

        public int memberType;

        public int followingCount;

        public int followersCount;

        public String description;

        public MedalListLimitResponse userMedal; //用户头像的 维度、等级、Logo

        public boolean isFollowing;

        public boolean isHero;

        public String jumpUrl;

        /**
         * firstName and lastName joined by a space; either one alone when the other is missing.
         */
        public String getFullName() {
            // When both names are missing, this returns firstName as is, which may be null or
            // empty.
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
