/*
 * Converts an editor RichLabel into the TagModel form, copying the text, position and direction
 * from its inner Label.
 */
package com.talvario.android.contribution.edit.utils;

import com.talvario.android.contribution.edit.model.TagModel;
import com.talvario.android.contribution.edit.model.TagModelExtra;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.designercontributionbase.edit.data.RichLabel;

public class LabelUtil {

    /**
     * label.label must be non-null, because its fields are read without a check.
     */
    public static TagModel toTagModel(RichLabel label) {
        TagModel tagModel = new TagModel();
        tagModel.displayName = label.label.text;
        tagModel.subDisplayName = label.label.subText;

        tagModel.posX = label.label.posX;
        tagModel.posY = label.label.posY;
        tagModel.direction = label.label.direction;

        // Only labels with goods attached get type "3", which TagUtil reads back as a goods label.
        // The goods object must be a SelectionGoods or the cast throws.
        if (label.goods != null) {
            tagModel.type = "3";
            tagModel.extra = new TagModelExtra();
            tagModel.extra.goods = (SelectionGoods) label.goods;
        }

        return tagModel;
    }
}
