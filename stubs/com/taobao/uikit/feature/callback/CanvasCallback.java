/** Stand-in for the uikit widget library's CanvasCallback: a feature that draws around its host view's drawing. */
package com.taobao.uikit.feature.callback;

import android.graphics.Canvas;

public interface CanvasCallback {
    void beforeDraw(Canvas canvas);

    void afterDraw(Canvas canvas);

    void beforeOnDraw(Canvas canvas);

    void afterOnDraw(Canvas canvas);

    void beforeDispatchDraw(Canvas canvas);

    void afterDispatchDraw(Canvas canvas);
}
