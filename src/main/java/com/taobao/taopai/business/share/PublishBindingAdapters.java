package com.taobao.taopai.business.share;

import android.content.res.Resources;
import android.widget.TextView;

import com.taobao.ihomed.R;

public class PublishBindingAdapters {

    /**
     * Shows the plain "link goods" string when count is zero and otherwise a numbered string with
     * the count. The label is activated only when the count is nonzero, which lets its look change
     * once goods are linked.
     */
    public static void setLinkedGoodsCount(TextView label, int count) {
        final Resources res = label.getContext().getResources();
        String text;
        if (count == 0) {
            text = res.getString(R.string.taopai_share_link_goods);
        } else {
            text = res.getString(R.string.taopai_share_link_goods_numbered, count);
        }
        label.setText(text);
        label.setActivated(count == 0 ? false : true);
    }

}
