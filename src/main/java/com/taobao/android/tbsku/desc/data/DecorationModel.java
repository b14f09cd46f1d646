/*
 * Decoration list item model that reports ModelType.DECORATION and supplies a fixed hint string
 * for its row.
 */
package com.taobao.android.tbsku.desc.data;

import com.taobao.android.sku.desc.data.Model;
import com.taobao.android.sku.desc.data.ModelType;

public class DecorationModel implements Model<String> {
    @Override
    public ModelType getType() {
        return ModelType.DECORATION;
    }

    public String getHintText() {
        return "上滑查看宝贝详情";
    }
}
