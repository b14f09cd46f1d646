package com.talvario.designercontributionbase.edit.label;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The view of one label on the image: its name (and second line, if any) on a dark chip, with
 * the anchor drawable of its style on the side it points to. Its tag is the label's tag.
 */
public class TextLabel extends AppCompatTextView {

    private final LabelData labelData;

    public TextLabel(Context context, LabelData labelData) {
        super(context);
        this.labelData = labelData;
        setTag(labelData.tag);
        setTextColor(Color.WHITE);
        setBackgroundColor(0x99000000);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics()));
        setPadding(pad, pad / 2, pad, pad / 2);
        refresh();
    }

    public LabelData getLabelData() {
        return labelData;
    }

    /** Shows the label's current text and turns its anchor to the label's direction. */
    public void refresh() {
        setText(TextUtils.isEmpty(labelData.subDisplayName) ? labelData.displayName
                : labelData.displayName + "\n" + labelData.subDisplayName);
        int anchor = labelData.style != null ? labelData.style.resId : 0;
        if (labelData.direction == 0) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, anchor, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(anchor, 0, 0, 0);
        }
    }
}
