/*
 * Flat row for one design work in category listings and module work lists. It carries ids,
 * designer and owner names, cover and 2D/3D/360 image links, room counts, area, size, counts and
 * status flags. Every field is a String except caseTags.
 */
package com.talvario.android.designerbusiness.entry;

import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class DesignerWorkCategoryDataListBean implements IBaseMTOPDataObject {

    public String aerialURL;
    public String assetId;
    public String originMemberName;
    public String memberName;
    public String isNew;
    public String designerName;
    public String designerAvatar;
    /**
     * Width and height are strings, so any size calculation needs parsing first.
     */
    public String height;
    public String photo2DUrl;
    public String ownPublished;
    public String jMemberId;
    public String magic;
    public String photo360Url;
    public String designerId;
    public String width;
    public String browseCountStr;
    public String photo3DUrl;
    public String designName;
    public String designCover;
    public String style;
    public String favoriteCount;

    public String sort;
    public String stratification;
    public String bathRoom;
    public String bedRoom;
    public String livingRoom;

    public String commentCount;
    public String sampleStatus;
    public String status;
    public String editStatus;
    public String specialTag;

    public List<String> caseTags;
    public String sortType;
    public String area;
    public String from;
    public String browseCount;
}
