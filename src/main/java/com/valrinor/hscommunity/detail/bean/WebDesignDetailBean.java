/*
 * Serializable data holder for a design's detail data, with four nested types for hashtags,
 * renders, room sections and labels. Most scalar fields use boxed types such as Boolean, Long and
 * Integer, so null can mark a value that was never set, unlike the primitives in other beans.
 * RenderListBean is used both for aerialDisplayList and for each room section's
 * selectedRoomRenderList. LabelsInfoBean serves both designStylerLabelsInfo and
 * projectTypeLabelsInfo. @Keep on every class preserves the field names when code is shrunk.
 */
package com.valrinor.hscommunity.detail.bean;

import androidx.annotation.Keep;

import com.valrinor.hsdesignapi.model.Contest;

import java.io.Serializable;
import java.util.List;

@Keep
public class WebDesignDetailBean implements Serializable {

    public String caseId;
    public String area;
    public String valrinorId;
    public String authorId;
    public String authorAvatar;
    public String authorName;
    public String name;
    public String coverType;
    public String coverUrl;
    public String cover360Url;
    public String description;
    public String photo2DUrl;
    /**
     * Boxed, so code that unboxes isCollected, isLike or the Integer counts directly throws a
     * NullPointerException when they are null.
     */
    public Boolean isCollected;
    public Boolean isLike;
    public Long createTime;
    public Long modifyTime;
    public Integer top;
    public Integer order;
    public Integer feature;
    public Integer delStatus;
    public Boolean isFollowed;
    public String groupId;
    public String groupName;
    public List<HashTagInfosBean> hashTagInfos;
    public List<RenderListBean> aerialDisplayList;
    /**
     * Each entry describes one room and holds that room's selected renders.
     */
    public List<SpaceDetailDisplayListBean> spaceDetailDisplayList;
    public List<LabelsInfoBean> designStylerLabelsInfo;
    public List<LabelsInfoBean> projectTypeLabelsInfo;
    public Integer blockStatus;
    public Integer viewNumber;
    public String fpDescription;
    public String tagsGlobal;
    public Integer commentsCount;
    public String designShareUrl;
    public String location;
    public Boolean stylerMember;
    public String contestId;
    public Integer privateStatus;
    public List<Contest> contests;
    public Integer likesCount;
    public Integer collectCount;
    public Integer version;
    public Integer caseCount;
    public Integer caseDisplayRenders;
    public Integer memberType;

    /**
     * Nested types must be Serializable too, or serializing the outer bean fails when a list holds
     * them.
     */
    @Keep
    public static class HashTagInfosBean implements Serializable {
        public String backgroundImage;
        public String descMdsKey;
        public String description;
        public String tagId;
        public String tagName;
        public String tagUrl;
        public String userId;
    }

    @Keep
    public static class RenderListBean implements Serializable {
        public String photoUrl;
        public String renderId;
        public String photo360Url;
        public String description;
        public String renderType;
        public String coverUrl;
        public String subRenderType;
        public String selected;
    }

    @Keep
    public static class SpaceDetailDisplayListBean implements Serializable {
        public String roomTypeName;
        public String roomType;
        public String roomId;
        /**
         * roomRenderList is a plain String, while selectedRoomRenderList below holds typed render
         * objects.
         */
        public String roomRenderList;
        public List<RenderListBean> selectedRoomRenderList;
    }

    @Keep
    public static class LabelsInfoBean implements Serializable {
        public String bizType;
        public String labelName;
        public String id;
    }
}
