/*
 * One search reply: brands, tag results, paging info and an item-data group, all Serializable.
 */
package com.taobao.android.publisher.imageEdit.itemsearch.bean;

import com.taobao.android.publisher.base.data.TagModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemSearchResponse implements Serializable {
    public ArrayList<BrandDetail> brands;
    public ArrayList<TagModel> searchItemData;
    public PageInfo pageInfo;
    public ItemData itemData;

}
