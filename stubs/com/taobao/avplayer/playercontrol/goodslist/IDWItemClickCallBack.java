/**
 * Stand-in for the video player SDK's IDWItemClickCallBack: told when a goods cell is opened, its
 * cart button is tapped, or more goods are asked for.
 */
package com.taobao.avplayer.playercontrol.goodslist;

public interface IDWItemClickCallBack {
    void openDetail(String url, String itemId, boolean isAuction);

    void addCart(String itemId, boolean isAuction);

    void loadMore();
}
