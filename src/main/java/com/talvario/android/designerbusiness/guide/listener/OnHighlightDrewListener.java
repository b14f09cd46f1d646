/*
 * Callback that receives a Canvas together with the highlight's bounding RectF.
 */
package com.talvario.android.designerbusiness.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrawn(Canvas canvas, RectF highlightRectF);
}
