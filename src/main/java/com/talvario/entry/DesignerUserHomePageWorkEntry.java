/*
 * Response for one page of a designer's own works. getData returns a wrapper holding paging info
 * and the work list. Every scalar in the wrapper and its items is a string, so counts and paging
 * numbers have to be parsed before arithmetic.
 */
package com.talvario.entry;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

import mtopsdk.mtop.domain.BaseOutDo;

public class DesignerUserHomePageWorkEntry extends BaseOutDo {

    public String code;
    /**
     * Private, unlike the public data fields of the sibling entries, so callers outside this class
     * read it only through getData.
     */
    private DataBean data;

    @Override
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements IBaseMTOPDataObject {

        public PagingDataBean pagingData;
        public List<ListBean> list;

        /**
         * offset, limit and total are strings here, not ints as in the course-list paging.
         */
        public static class PagingDataBean implements IBaseMTOPDataObject  {

            public String offset;
            public String limit;
            public String total;

        }

        /**
         * Matches DesignerWorkCategoryDataListBean field for field, except that it adds
         * description and lacks height, width and sortType. Code that fills one from the other
         * must handle those fields.
         */
        public static class ListBean implements IBaseMTOPDataObject  {

            public String isNew;
            public String assetId;
            public String memberName;
            public String style;
            public String originMemberName;
            public String ownPublished;
            public String editStatus;
            public String area;
            public String photo360Url;
            public String designerId;
            public String stratification;
            public String from;
            public String designName;
            public String description;
            public String favoriteCount;
            /**
             * browseCount and browseCountStr are separate fields, and both are carried as strings.
             */
            public String browseCount;
            public String sort;
            public String bathRoom;
            public String designerName;
            public String designerAvatar;
            public String aerialURL;
            public String photo2DUrl;
            public String photo3DUrl;
            public String specialTag;
            public String magic;
            public String sampleStatus;
            public String livingRoom;
            public String bedRoom;
            public String commentCount;
            public String designCover;
            public String browseCountStr;
            public String status;
            public String jMemberId ;
            public List<String> caseTags ;

        }
    }
}
