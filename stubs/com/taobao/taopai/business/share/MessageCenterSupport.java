package com.taobao.taopai.business.share;

import android.content.Intent;

import com.taobao.tao.msgcenter.GoodCard;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the message center's share-goods picker (opened by URL): reads the goods it hands back under "msg_share_goods". */
public class MessageCenterSupport {
    public static final String KEY_SHARE_GOODS = "msg_share_goods";

    @SuppressWarnings("unchecked")
    public static List<GoodCard> getShareGoodsList(Intent data) {
        return data == null ? null : (ArrayList<GoodCard>) data.getSerializableExtra(KEY_SHARE_GOODS);
    }
}
