/*
 * Holds the parsed response of a work detail request. getData exposes the single data field, and
 * its DataBean carries the work's location, room counts, flags and nested beans for the users,
 * share data, per-room details and goods. Nearly every scalar in DataBean is a String, so
 * numeric-looking values such as room counts and roomArea must be parsed by the caller. Only
 * collect is a boolean, while SpaceDetailsBean's area and count and SpaceGoodsDetail's count are
 * typed numbers.
 */
package com.talvario.android.designerbusiness.entry;

import com.talvario.network.BaseTalvarioEntry;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class DesignerWorkDetailEntry extends BaseTalvarioEntry {

    public DataBean data;

    /**
     * Overrides the base getter with the covariant DataBean type, so callers get the typed payload
     * without a cast; it returns null until the field is set.
     */
    @Override
    public DataBean getData(){
        return data;
    }

    /**
     * Like every nested bean here, this implements IBaseMTOPDataObject and holds public fields
     * only, with no logic.
     */
    public static class DataBean implements IBaseMTOPDataObject {

        public String bathRoomNum;
        public String bedRoomNum;
        public String caseCover;
        public String caseId;
        public String caseType;
        public String cityId;
        public String cityName;
        public String communityName;
        public String description;
        public String display;
        public String districtId;
        public String districtName;
        public String houseType;
        public String livingRoomNum;
        public String name;
        public String originMemberName;
        public OriginUserBean originUser;
        public String pkgType;
        public String provinceId;
        public String provinceName;
        public String roomArea;
        public String roomType;
        public WorkShareData shareData;
        public String sort;
        public String sortType;
        public String specialTag;
        public String status;
        public String storageStatus;
        public String stratification;
        /**
         * Both this list and sortedSpaceDetails carry per-room entries keyed by roomId, each
         * holding a selectionItemResp list of DesignerItemEntry.
         */
        public List<SpaceGoodsDetail> spaceGoodsDetailList;
        public List<String> tags;
        public List<String> caseTags;
        public String roomStyleCode;
        /**
         * The boolean collect and the string collectStatus are separate fields, and neither is
         * derived from the other here.
         */
        public boolean collect;
        public String collectStatus;
        public String aerialUrl;
        public String magic;
        public NaviPanosBean  naviPanos;
        public String brilliant;
        public String channel;
        public String photo2DUrl;
        public String photo360Url;
        public String photo3DUrl;
        public String from;
        public String editStatus;
        public String hsDesignId;
        public String jMemberId;
        public String memberName;
        public String ownPublished;
        public String submitForKG;
        public String sampleStatus;
        public List<SpaceDetailsBean> sortedSpaceDetails;

        /**
         * designer, user and originUser have the same three fields but are separate classes, so
         * one cannot be assigned to another.
         */
        public DesignerUserBean designer;
        public UserBean user;

        public String couponPlatform;

        public static class UserBean  implements IBaseMTOPDataObject {
            public String avatarUrl;
            public String id;
            public String name;
        }

        public static class SpaceDetailsBean implements IBaseMTOPDataObject {

            /**
             * area is a double here, while DataBean.roomArea is a String.
             */
            public double area;
            public int count;
            public String roomId;
            public String roomTypeDisplayName;
            public String roomTypeCode;
            public String description;//空间描述
            public List<DesignerItemEntry> selectionItemResp;
            public List<RenderImgsBeanX> renderImgs;

            /**
             * Each render image repeats the roomId and roomTypeDisplayName of its enclosing space.
             */
            public static class RenderImgsBeanX implements IBaseMTOPDataObject {
                public String coverUrl;
                public String photoUrl;
                public String renderId;
                public String renderType;
                public String roomId;
                public String roomTypeDisplayName;
                public String status;
                public String uid;
                public String selectStatus;
                public String subRenderingType;
                public String photo360Url;
            }

        }

        public static class DesignerUserBean  implements IBaseMTOPDataObject {
            public String avatarUrl;
            public String id;
            public String name;
        }

        public static class OriginUserBean  implements IBaseMTOPDataObject {
            public String avatarUrl;
            public String id;
            public String name;
        }


        public static class NaviPanosBean  implements IBaseMTOPDataObject {
            public String description;
            /**
             * renderImgs is an untyped List<Object>, unlike SpaceDetailsBean's typed
             * RenderImgsBeanX list, so its elements need a type check before use.
             */
            public List<Object> renderImgs;
        }
        public static class WorkShareData  implements IBaseMTOPDataObject {
            public String coverUrl;
            public String description;
            public String link;
            public String title;
        }


        public static class SpaceGoodsDetail  implements IBaseMTOPDataObject {
            public int count;
            public String roomId;
            public List<DesignerItemEntry> selectionItemResp;
        }
    }
}
