/*
 * One row in a search list. It is tagged with one of four type constants and has fields for a
 * title, a create-item name, a brand list or a tag.
 */
package com.taobao.android.publisher.imageEdit.itemsearch.bean;

import com.taobao.android.publisher.base.data.TagModel;

import java.io.Serializable;
import java.util.List;

public class BaseSearchItem implements Serializable {

    /**
     * The four type values run from 100 to 103, one per row kind.
     */
    public static final int TYPE_TITLE=100;
    public static final int TYPE_CREATE_ITEM=101;
    public static final int TYPE_BRAND_LIST=102;
    public static final int TYPE_ITEM_NORMAL=103;

    public int type;
    public String titleName;
    public String createItemName;
    public List<BrandDetail> brandList;
    public TagModel tagModel;



}
