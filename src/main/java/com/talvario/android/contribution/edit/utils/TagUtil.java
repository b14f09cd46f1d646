/*
 * Converts a TagModel into the LabelData used by the label view, optionally with the anchor
 * drawable as its style.
 */
package com.talvario.android.contribution.edit.utils;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.edit.model.TagModel;
import com.talvario.android.contribution.edit.model.TagModelExtra;
import com.talvario.designercontributionbase.edit.label.LabelData;
import com.talvario.designercontributionbase.edit.label.LabelStyle;

public class TagUtil {


    public static LabelData toLabelData(TagModel tagModel) {
        // This single-argument form always applies the default anchor style.
        return toLabelDataWithStyle(tagModel, true);
    }

    public static LabelData toLabelDataWithStyle(TagModel tagModel, boolean usingDefaultStyle) {
        // When usingDefaultStyle is false, style is left as the LabelData constructor set it.
        LabelData label = new LabelData(null, tagModel.displayName);
        if (usingDefaultStyle) {
            label.style = new LabelStyle();
            label.style.resId = R.drawable.pic_editing_tag_anchor;
        }
        String id = tagModel.id;
        label.posX = tagModel.posX;
        label.posY = tagModel.posY;
        label.direction = tagModel.direction;
        label.displayName = tagModel.displayName;
        label.subDisplayName = tagModel.subDisplayName;

        // Type "3" maps to labelType 1, the goods label. Every other type, including null, maps to
        // 0 and clears the icon.
        if ("3".equals(tagModel.type)) {
            //3-商品
            label.labelType = 1;
        } else {
            label.labelType = 0;
            label.icon = null;
        }
        TagModelExtra extra = tagModel.extra;
        return label;
    }
}
