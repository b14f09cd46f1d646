package com.talvario.designercontributionbase.edit.label;

/**
 * Asked whether a label may turn to the other side at the given point; true lets it turn.
 */
public interface LabelRotateListener {
    boolean onRotate(int x, int y);
}
