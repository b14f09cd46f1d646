/*
 * Response with the full details of one design work. It carries room counts and area, location ids
 * and names, cover and media URLs, tags and a share payload. The user, designer and origin user
 * each appear as their own id/name/avatar bean. The work is split into spaces, and each space
 * carries its own render images.
 */
package com.talvario.entry;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * @desc 设计师作品详情entry
 */
public class DesignerWorkDetailEntry extends BaseOutDo {


    public String code;
    public DataBean data;
    @Override
    public DataBean getData() {
        return this.data;
    }

    public static class DataBean implements IBaseMTOPDataObject {
        public String pkgType;
        public String hsDesignId;
        public String memberName;
        public String originMemberName;
        public String ownPublished;
        public String editStatus;
        public String roomArea;
        public String roomType;
        public String stratification;
        public String from;
        public String name;
        public String description;
        public String storageStatus;
        public String sort;
        public String bathRoomNum;
        public String sortType;
        public String specialTag;
        public String magic;
        public String sampleStatus;
        public String livingRoomNum;
        public String bedRoomNum;
        public String caseCover;
        public String photo360Url;
        public String status;
        public String caseId;
        public String communityName;
        public String couponPlatform;
        public String collectStatus;
        public String channel;
        /**
         * houseQuote is the only numeric scalar in DataBean; every other scalar field is a string.
         */
        public int houseQuote;
        public String houseType;
        public String cityId;
        public String cityName;
        public String jMemberId;
        public String aerialUrl;
        public String provinceId;
        public String provinceName;
        public String districtId;
        public String districtName;
        public String submitForKG;
        public String brilliant;
        public String display;
        public String photo2DUrl;
        public String photo3DUrl;
        public String caseType;
        public String roomStyleCode;
        /**
         * UserBean, DesignerUserBean and OriginUserBean share the same three fields but are
         * distinct types, so one cannot be assigned to another.
         */
        public UserBean user;
        public DesignerUserBean designer;
        public OriginUserBean originUser ;
        public NaviPanosBean naviPanos ;

        /**
         * One entry per room, each with its own area and render images.
         */
        public List<SpaceDetailsBean> sortedSpaceDetails;
        /**
         * tags and caseTags are separate string lists.
         */
        public List<String> tags ;
        public List<String> caseTags ;


        /**
         * Title, description, link and cover image used when the work is shared.
         */
        public WorkShareData shareData ;


        public static class UserBean implements IBaseMTOPDataObject {
            public String id ;
            public String name ;
            public String avatarUrl ;
        }
        public static class WorkShareData implements IBaseMTOPDataObject {
            public String coverUrl ;
            public String link ;
            public String description ;
            public String title ;
        }
        public static class NaviPanosBean implements IBaseMTOPDataObject {
            public String description ;
            /**
             * Typed List<Object>, so its elements carry no fixed shape, unlike the RenderImgsBeanX
             * list of each space.
             */
            public List<Object> renderImgs ;
        }
        public static class DesignerUserBean implements IBaseMTOPDataObject {
            public String id ;
            public String name ;
            public String avatarUrl ;
        }
        public static class OriginUserBean implements IBaseMTOPDataObject {
            public String id ;
            public String name ;
            public String avatarUrl ;
        }
        public static class SpaceDetailsBean implements IBaseMTOPDataObject {

            public String roomTypeDisplayName ;
            public String roomId ;
            public String roomTypeCode ;
            public String description ;
            /**
             * area is a double here, while the work-level roomArea is a string.
             */
            public double area ;
            public List<RenderImgsBeanX> renderImgs ;

            /**
             * Each render repeats roomId and roomTypeDisplayName alongside the enclosing space's
             * own fields.
             */
            public static class RenderImgsBeanX implements IBaseMTOPDataObject {
                public String renderId ;
                public String photoUrl ;
                public String coverUrl ;
                public String roomId ;
                public String renderType ;
                public String subRenderingType ;
                public String selectStatus ;
                public String status ;
                public String uid ;
                public String photo360Url ;
                public String roomTypeDisplayName ;
            }
        }
    }
}
