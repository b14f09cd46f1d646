package com.taobao.taopai.business.qianniu;

import android.content.Intent;

import com.taobao.taopai.business.module.upload.GoodsListItemModel;

import java.util.ArrayList;

/** Stand-in for the shop's bind-goods page (opened by URL): reads the goods it hands back under "selected_items", the key it is given them under. */
public class ShareBindGoodsActivity {
    @SuppressWarnings("unchecked")
    public static ArrayList<GoodsListItemModel> getGoodsList(Intent data) {
        return data == null ? null : (ArrayList<GoodsListItemModel>) data.getSerializableExtra("selected_items");
    }
}
