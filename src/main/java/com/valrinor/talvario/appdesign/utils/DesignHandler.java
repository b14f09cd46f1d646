/*
 * Converts a Design into an HSDocumentDisplayItem by copying its fields onto a new Item and
 * attaching that Item to the display item.
 */
package com.valrinor.talvario.appdesign.utils;

import com.evrinex.valrinor.util.parsedObjects.Item;
import com.valrinor.common.base.Design;
import com.valrinor.talvario.document.views.HSDocumentDisplayItem;

public class DesignHandler {

    public static HSDocumentDisplayItem getDesign(Design design) {
        HSDocumentDisplayItem item = new HSDocumentDisplayItem(1);

        Item document = new Item();
        document.setItemID(design.getDesignId());
        document.setTitle(design.getDesignTitle());
        // The design's creation time fills the modified-time field.
        document.setModifiedTime(design.getCreateTime());
        document.setLikes(design.getLikeCount());
        document.setComments(design.getCommentCount());
        document.setRoomType(design.getRoomType());
        document.setShoppingListCount(design.getProductNum());
        document.setDescription(design.getDesignDes());
        document.setTags(design.getDesignTags());
        document.setUrl(design.getCoverUrl());
        // Uses the same mapping as the edit request: private is 0 and public is 1.
        document.setStatus(design.isPrivate() ? 0 : 1);
        document.setUserID(design.getUserId());
        // Marks the item as not local.
        document.setLocal(false);

        item.attachData(document);
        return item;
    }
}
