/*
 * A titled group of tag items, together with the search keyword and tag type it belongs to.
 */
package com.taobao.android.publisher.imageEdit.itemsearch.bean;

import com.taobao.android.publisher.base.data.TagModel;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemData implements Serializable {

    public ArrayList<TagModel> items;
    public String title;
    public SearchInfo searchInfo;

}
