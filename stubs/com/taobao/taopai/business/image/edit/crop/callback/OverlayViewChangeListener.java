/** Stand-in for the video SDK's crop frame listener (image editor crop): told of the crop frame's new bounds. */
package com.taobao.taopai.business.image.edit.crop.callback;

import android.graphics.RectF;

public interface OverlayViewChangeListener {
    void onCropRectUpdated(RectF cropRect);
}
