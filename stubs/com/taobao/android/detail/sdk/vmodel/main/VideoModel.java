/**
 * Stand-in for the detail SDK's VideoModel: the gallery's video page, made from the item's video
 * and knowing the gallery it belongs to.
 */
package com.taobao.android.detail.sdk.vmodel.main;

import com.taobao.android.detail.sdk.model.node.ItemNode;

public class VideoModel implements SubItemModel {
    public final ItemNode.VideoItem videoItem;
    public final MultiMediaModel parentModel;
    public int index;

    public VideoModel(ItemNode.VideoItem videoItem, MultiMediaModel parentModel) {
        this.videoItem = videoItem;
        this.parentModel = parentModel;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }
}
