/*
 * Turns fields of a model detail entry into display text: brand, price and size with Chinese
 * labels, and a name that prefers the goods name. Each method only reads getters and concatenates,
 * so numbers and nulls appear as Java string conversion renders them.
 */
package com.talvario.designerwork.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvario.designerwork.model.data.ModelDetailEntry;

public class ModelDetailUtils {

    public static CharSequence formatBrand(@NonNull ModelDetailEntry detailEntry) {
        // A null brand shows as the text "null" after the label.
        return "品牌：" + detailEntry.getBrand();
    }

    /**
     * Falls back to the model name when there is no goods info or the goods name is null or empty;
     * for example, goods info present with goods name "" returns getName().
     */
    public static String getDisplayName(@NonNull ModelDetailEntry detailEntry) {
        if (detailEntry.hasGoodsInfo() && !TextUtils.isEmpty(detailEntry.getGoodsName())) {
            return detailEntry.getGoodsName();
        } else {
            return detailEntry.getName();
        }
    }

    public static CharSequence formatPrice(@NonNull ModelDetailEntry detailEntry) {
        return "¥" + detailEntry.getPrice();
    }

    public static CharSequence formatSize(ModelDetailEntry modelDetailEntry) {
        return "尺寸：长" + modelDetailEntry.getLength() + " 宽" + modelDetailEntry.getWidth() + " 高" + modelDetailEntry.getHeight() + "（cm）";
    }
}
