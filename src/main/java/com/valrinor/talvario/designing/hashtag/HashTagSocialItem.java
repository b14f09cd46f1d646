/*
 * Wraps one HashTagData record for the recycler list, and each getter reads a field straight from
 * the attached data. The presenter's loops stop before the last list entry, so they never call
 * these getters on the data-less count item built with type 7.
 */
package com.valrinor.talvario.designing.hashtag;

import com.valrinor.nativedata.HashTagData;
import com.valrinor.talvario.helpers.views.HSRecyclerViewItem;

public class HashTagSocialItem extends HSRecyclerViewItem<HashTagData> {

    public HashTagSocialItem(int itemType) {
        super(itemType);
    }

    public HashTagSocialItem() {
    }

    public String getHashTagName() {
        return mData.tagName;
    }

    public int getHashTagColor() {
        return mData.tagColor;
    }

    public int getHashTagBgColor() {
        return mData.tagBGColor;
    }

    public int getTagType() {
        return mData.tagType;
    }

    public long getTagId() {
        return mData.tagId;
    }

    public int getTagDeleteColor() {
        return mData.tagDeleteColor;
    }

}
