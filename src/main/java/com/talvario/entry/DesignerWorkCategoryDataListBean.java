/*
 * One design work in a feed, used by DesignerWorkCategoryDataEntry's list and by
 * BlockEntry.goodworkList. Apart from caseTags, every field is a string, including counts, room
 * numbers and dimensions.
 */
package com.talvario.entry;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class DesignerWorkCategoryDataListBean implements IBaseMTOPDataObject {
    public String isNew;
    public String assetId;
    public String memberName;
    public String style;
    public String originMemberName;
    public String ownPublished;
    public String editStatus;
    public String area;
    public String designerId;
    public String stratification;
    public String from;
    public String designName;
    public String favoriteCount;
    public String browseCount;
    public String sort;
    public String bathRoom;
    public String designerName;
    public String aerialURL;
    public String specialTag;
    public String magic;
    public String designerAvatar;
    public String sampleStatus;
    public String livingRoom;
    public String bedRoom;
    public List<String> caseTags;
    public String commentCount;
    public String designCover;
    public String photo360Url;
    public String photo2DUrl;
    public String photo3DUrl;
    public String browseCountStr;
    public String status;
    /**
     * height and width are strings, and they are absent from the home-page ListBean.
     */
    public String height ;
    public String width ;
    public String jMemberId ;
    /**
     * sortType appears here and in the detail entry, but not in the home-page work item.
     */
    public String sortType ;
}
