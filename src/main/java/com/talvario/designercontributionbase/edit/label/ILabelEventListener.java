package com.talvario.designercontributionbase.edit.label;

import android.view.View;

/**
 * Told when a label on the image is tapped, removed, changed or dragged (x, y: where the finger is,
 * in the label container).
 */
public interface ILabelEventListener {
    void onLabelClick(View v, LabelData labelData);

    void onLabelRemoved(LabelData labelData);

    void onLabelUpdated(LabelData labelData);

    default void onDragStart(LabelData labelData, float x, float y) {
    }

    default void onDrag(LabelData labelData, float x, float y) {
    }

    default void onDragEnd(LabelData labelData, float x, float y) {
    }
}
