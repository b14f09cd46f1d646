/*
 * Response wrapper for a page of a designer's own works. getData returns a DataBean holding
 * string-typed paging counts and a list of ListBean rows. Each row describes one design with its
 * names, cover and 2D/3D/360 links, room counts, area, tags, view/favorite/comment counts and
 * several status strings.
 */
package com.talvario.android.designerbusiness.entry;

import com.talvario.network.BaseTalvarioEntry;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class DesignerUserHomePageWorkEntry extends BaseTalvarioEntry {

    @Override
    public DataBean getData() {
        return data;
    }

    public DataBean data;

    public static class DataBean implements IBaseMTOPDataObject {

        public PagingDataBean pagingData;

        public List<ListBean> list;

        /**
         * total, offset and limit arrive as strings, so callers must parse them before doing
         * arithmetic, unlike the int paging in the college entry.
         */
        public static class PagingDataBean implements IBaseMTOPDataObject{
            public String total;
            public String offset;
            public String limit;
        }

        /**
         * Mostly the same fields as DesignerWorkCategoryDataListBean but a separate type, so rows
         * from the two feeds are not interchangeable. This one adds description and lacks width,
         * height and sortType.
         */
        public static class ListBean implements IBaseMTOPDataObject {
            public String designName;
            public String aerialURL;
            public String stratification;
            public String magic;
            public String isNew;
            public String bedRoom;
            public String from;
            public String assetId;
            public String style;
            public String memberName;
            public String livingRoom;
            public String sort;
            public String bathRoom;
            public String designCover;
            public String browseCount;
            public String photo2DUrl;
            public String jMemberId;
            /**
             * The only non-string field in the row.
             */
            public List<String> caseTags;
            public String area;
            public String photo3DUrl;
            public String photo360Url;
            public String description;

            public String designerId;
            public String designerName;
            public String designerAvatar;
            public String originMemberName;
            public String browseCountStr;
            public String favoriteCount;
            public String commentCount;
            public String sampleStatus;
            public String status;
            public String ownPublished;
            public String editStatus;
            public String specialTag;
        }
    }
}
