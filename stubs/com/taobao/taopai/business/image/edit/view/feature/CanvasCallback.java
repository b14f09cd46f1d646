/** Stand-in for the video SDK's feature drawing hook (image editor): called around the host's dispatchDraw. */
package com.taobao.taopai.business.image.edit.view.feature;

import android.graphics.Canvas;

public interface CanvasCallback {
    void beforeDispatchDraw(Canvas canvas);

    void afterDispatchDraw(Canvas canvas);
}
