package com.taobao.android.detail.sdk.event.params;

/**
 * Who to chat with about which item: the seller's nick, the item and the shop.
 */
public class WangxinChatParams {

    public String nick;
    public String itemId;
    public String shopId;

    public WangxinChatParams(String nick, String itemId, String shopId) {
        this.nick = nick;
        this.itemId = itemId;
        this.shopId = shopId;
    }
}
