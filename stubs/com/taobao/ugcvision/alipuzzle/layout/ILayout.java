/**
 * Stand-in for the picture-collage library's layout (alipuzzle): the template's own size, the size it
 * is shown at, and its photo areas (frames in template units).
 */
package com.taobao.ugcvision.alipuzzle.layout;

import android.graphics.RectF;

public interface ILayout {
    int width();

    int height();

    void setRealWidth(int width);

    void setRealHeight(int height);

    int getRealWidth();

    int getRealHeight();

    int getAreaCount();

    /** The frame of an area at the shown size; null for an area that does not exist. */
    RectF getAreaRect(int index);
}
