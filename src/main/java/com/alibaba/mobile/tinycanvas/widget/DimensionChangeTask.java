/*
 * Carries a requested canvas size. With no render thread attached, it resizes the backend directly
 * (when one exists). Otherwise it posts a DimensionApplyTask to the render thread.
 */
package com.alibaba.mobile.tinycanvas.widget;

class DimensionChangeTask
        implements Runnable {
    final TinyCanvasWidget widget;
    final int width;
    final int height;

    @Override
    public void run() {
        widget.logDebug("changeCanvasDimension to:" + width + "," + height);
        if (widget.renderThread == null) {
            if (widget.backend != null) {
                widget.backend.resizeCanvas(width, height);
            }
        } else {
            widget.postToCanvasThread(new DimensionApplyTask(this));
        }
    }

    DimensionChangeTask(TinyCanvasWidget widget, int width, int height) {
        this.widget = widget;
        this.width = width;
        this.height = height;
    }
}
