/**
 * Stand-in for the label library's ILabelEventListener: what a label layer tells its owner (a tap
 * asking for a new label, taps and drags of labels, a label over the delete region).
 */
package com.taobao.android.label;

import android.view.View;

public interface ILabelEventListener {
    /** A tap on the layer at x, y (pixels of the label region); true when it is taken. */
    boolean requestAddLabel(int x, int y);

    boolean onLabelClick(LabelData data);

    void onLabelLongClick(View v, LabelData label);

    void onLabelMoveStart(LabelData label, float x, float y);

    void onLabelMove(LabelData label, float x, float y);

    void onLabelMoveEnd(LabelData label, float x, float y);

    void onEnterDeleteRegion(LabelData data);

    void onLeaveDeleteRegion(LabelData data);
}
